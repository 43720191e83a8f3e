package uk.co.alviro.android

import uk.co.alviro.android.dataclasses.NotificationPreferencesUpdateRequest
import uk.co.alviro.android.dataclasses.SetUpDirectDebitData
import uk.co.alviro.android.dataclasses.SetUpDirectDebitRequest
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.sessionrepository.Session

/**
 * ConnectionClient acts as a concrete implementation of the ApiService interface.
 * It manages communication with mobile APIs and keeps the stored session up to date.
 */
class ConnectionClient(
    private val tokenContainer: TokenContainer,
    private val sessionRepository: SessionManager,
    private val deviceDetails: DeviceDetails,
    private var mobileApiClient: MobileAPIClient
) : ApiService, TokenRefresher {

    /**
     * Each API method first resolves a session. If getDeviceStatus yields null, noSessionResponse
     * is returned and the client is never called. A non-null result that is not a Session throws
     * ClassCastException.
     */
    override suspend fun getTransactionsFromStatement(url: String): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getTransactionsFromStatement(url, session)
    }

    override suspend fun getInterstitial(): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.getInterstitial(session)
    }

    override suspend fun updateStatementDeliveryPreferences(request: UpdateStatementsDeliveryRequest): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.updateStatementDeliveryPreferences(session, request)
    }

    override suspend fun getPendingAuthorisationTransactions(): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.getPendingAuthorisationTransactions(session)
    }

    override suspend fun setUpDirectDebit(data: SetUpDirectDebitData): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        val request = SetUpDirectDebitRequest(data)
        // Call the API using the client and session
        return mobileApiClient.setUpDirectDebit(session, request)
    }

    override suspend fun refreshToken() {
        // The returned value is ignored, so a missing session is not reported to the caller. Only
        // what getDeviceStatus does as it runs takes effect.
        getDeviceStatus()
    }

    /**
     * Prefers the stored session and falls back to getSession. If both are null, nothing is
     * requested and noSessionResponse is returned.
     */
    override suspend fun refreshSecondStepToken(): Any? {
        // Get the stored session from sessionRepository
        val session = sessionRepository.getStoredSession() ?: sessionRepository.getSession() ?: return noSessionResponse()

        // Request a refreshed session for the stored one
        val response = getSessionResponse(session)
        // Only a successful response replaces the session. On failure the previous session stays
        // in place and the failed response is returned as is.
        if (response.isSuccessful) {
            // If the response is successful, update the session and set it in sessionRepository
            val responseSession = response.data as Session
            // The expiry is updated before storing, so both sessionRepository calls receive the
            // session with its refreshed expiry.
            responseSession.updateExpiryDate()
            sessionRepository.updateSession(responseSession)
            sessionRepository.setSession(responseSession)
        }
        // Return the API response
        return response
    }

    override suspend fun getCVV(): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.getCVV(session)
    }

    override suspend fun getAccountSummary(): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.getAccountSummary(session)
    }

    override suspend fun updateMarketingPreferences(request: NotificationPreferencesUpdateRequest): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.updateMarketingPreferences(session, request)
    }

}
