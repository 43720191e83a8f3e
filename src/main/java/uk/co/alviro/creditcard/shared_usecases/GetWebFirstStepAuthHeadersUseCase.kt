package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.OtpRepository

// Builds the headers for the first step of web authentication
class GetWebFirstStepAuthHeadersUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun execute(identityId: String): Map<String, String> {
        // Passes true on every call; the returned token is sent as the Authorization header.
        val sessionId = authRepository.getAuthorizationHeader(true)
        return mapOf(
            "X-Mobile" to "",
            "Authorization" to sessionId,
            "X-MOBILE-DEVICE-ID" to identityId
        )
    }
}
