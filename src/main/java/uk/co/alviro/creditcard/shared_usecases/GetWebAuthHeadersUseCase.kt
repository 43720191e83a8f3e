/*
 * Builds web request headers from the repository's authorization value and the given device id,
 * kept in insertion order because linkedMapOf is used.
 */
package uk.co.alviro.creditcard.shared_usecases

import javax.inject.Inject
import uk.co.alviro.creditcard.core.repo.OtpRepository

class GetWebAuthHeadersUseCase @Inject constructor(
    private val authRepository: OtpRepository
) {

    suspend fun getHeaders(deviceId: String): Map<String, String> {
        val sessionObject = authRepository.getAuthorizationHeader(false)

        return linkedMapOf(
            "X-Mobile" to "",
            "Authorization" to sessionObject,
            "X-MOBILE-DEVICE-ID" to deviceId
        )
    }
}
