package uk.co.alviro.creditcard.feature_authentication_compose.usecase

import uk.co.alviro.creditcard.core.repo.OtpRepository

class ForwardAuthUseCase(private val authRepository: OtpRepository) {

    /**
     * The username is passed through unchanged with no validation here.
     */
    suspend fun forward(username: String) = authRepository.requestOtpFor(username)
}
