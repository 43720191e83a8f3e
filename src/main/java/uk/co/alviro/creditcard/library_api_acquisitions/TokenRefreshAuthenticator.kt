/*
 * Refreshes the session when OkHttp receives a 401 or 403, then resends the request with the new
 * token. The refresh client is called with the stored session, and a new Session is built from the
 * reply headers and saved. A null return at any step makes OkHttp hand the failed response back.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import sessionstore.SessionRepository
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.sessionrepository.Session

class TokenRefreshAuthenticator(
    private val sessionRepository: SessionRepository,
    private val deviceDetails: DeviceDetails,
    private val refreshClient: AcquisitionsApi
) : Authenticator {

    private fun retryWithRefreshedToken(response: Response): Request? {

        val currentRequest = response.request
        // Without a stored session there is nothing to refresh, so no retry is made.
        val session = sessionRepository.getSession() ?: return null

        try {
            val refreshResponse: APIResponse = refreshClient.sendRequest(
                deviceDetails.deviceId,
                deviceDetails.deviceModel,
                session
            )
            if (refreshResponse.isSuccessful) {
                // All three headers are required; if any is missing, the session is left
                // unchanged.
                val accessToken = refreshResponse.getHeader("X-Auth-Token") ?: return null
                val refreshToken = refreshResponse.getHeader("X-Refresh-Token") ?: return null
                val expiresIn = refreshResponse.getHeader("X-Auth-Token-Expires-In") ?: return null

                val newSession = Session(
                    accessToken,
                    "Bearer",
                    expiresIn.toInt(),
                    refreshToken
                )
                newSession.updateExpiryDate()
                sessionRepository.putSession(newSession)
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }

        // The token is read back from the repository and replaces any existing Authorization
        // header.
        return sessionRepository.getSession()?.accessToken?.let {
            currentRequest.newBuilder()
                .header("Authorization", "Bearer $it")
                .build()
        }
    }

    /**
     * priorResponse is set when this response came from an earlier retry, so a second failure ends
     * the cycle instead of looping.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Retry only once, and only for 401 or 403 responses
        if (response.priorResponse != null || (response.code != 401 && response.code != 403)) {
            return null
        }

        return retryWithRefreshedToken(response)
    }
}
