package uk.co.alviro.android

import android.content.Context
import uk.co.alviro.android.dataclasses.BiometricFailureData
import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.UserCredentials
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.auth.AuthManager
import uk.co.alviro.auth.AuthService
import uk.co.alviro.auth.SessionStore
import uk.co.alviro.auth.sessionrepository.Session
import okhttp3.Authenticator

class ConnectionClient(
    private val context: Context,
    private val sessionRepository: SessionStore,
    private val authenticator: Authenticator,
    private val deviceDetails: DeviceDetails,
    private val authManager: AuthManager
) : MobileApiConnection, AuthService {

    /**
     * This is a var because trackEvent can swap it.
     */
    private var mobileApiClient = MobileAPIClient(context, authenticator, deviceDetails, authManager)

    override suspend fun getActiveCardList(): APIResponse {
        // Without a session from getDeviceStatus, this returns noSessionResponse and
        // mobileApiClient is not called. The session-guarded methods below follow the same rule.
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getActiveCardList(session)
    }

    override fun isFirstLaunch(): Boolean {
        // The in-memory session is used first. The repository is read only when that is null.
        val storedSession = sessionRepository.storedSession ?: sessionRepository.getSession()
        // True only when a session exists and reports itself complete.
        return storedSession != null && storedSession.isComplete()
    }

    override suspend fun getSavedCards(): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getSavedCards(authorisationHeader = session.authorizationHeader())
    }

    override suspend fun putPaymentSession(
        accountNumber: String,
        paymentId: String,
        data: PostPaymentRequestData
    ): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()

        return mobileApiClient.putPaymentSession(
            deviceId = session.authorizationHeader(),
            accountNumber = accountNumber,
            paymentId = paymentId,
            body = data
        )
    }

    override fun trackEvent(newMobileAPIUrl: String, payload: Map<String, String>?) {
        val trackApiClient = ApiClientFactory.createNullClient(
            newMobileAPIUrl,
            authenticator,
            deviceDetails,
            authManager,
            payload
        )
        // A non-null client from the factory replaces mobileApiClient, so every later call on this
        // instance goes through it. A null result keeps the current client.
        trackApiClient?.let { mobileApiClient = it }
    }

    override suspend fun sendPaymentSessionStatus(
        sortCode: String,
        accountNumber: String,
    ): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getPaymentSessionStatus(
            session.authorizationHeader(),
            sortCode,
            accountNumber
        )
    }

    override suspend fun signIn(credentials: UserCredentials): APIResponse {
        val loginResponse = mobileApiClient.signIn(credentials)
        val session = loginResponse.data as? Session
        if (loginResponse.isSuccessful && session != null) {
            // The expiry is updated before both store calls, so each keeps the refreshed date.
            // Nothing is stored when the call fails or its data is not a Session.
            session.updateExpiryDate()
            sessionRepository.storeSession(
                session
            )
            sessionRepository.saveSession(session)
        }
        return loginResponse
    }

    override suspend fun updateBiometricFailureStepUp(data: BiometricFailureData): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.updateBiometricFailureStepUp(
            session, data
        )
    }

    suspend fun creditLimitIncreases(): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.creditLimitIncreases(session)
    }

    override suspend fun deleteSavedCard(data: DeleteSavedCardRequestData): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.deleteSavedCard(session.authorizationHeader(), data)
    }

    override suspend fun getTransactionsWithCO2FromStatement(cardId: String): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getTransactionsWithCO2FromStatement(cardId, session)
    }

    override fun logout() {
        sessionRepository.setLoggedIn(true)
        sessionRepository.setTokenRepoType(
            TokenRepository.Companion.TokenRepoType.SECOND_LOGIN,
            TokenRepository.Companion.TokenRepoType.SECOND_KEYSTORE
        )
    }
}
