package uk.co.alviro.android

import android.content.Context
import okhttp3.Authenticator
import uk.co.alviro.android.dataclasses.BindDeviceInfo
import uk.co.alviro.android.dataclasses.BindDeviceResponseData
import uk.co.alviro.android.dataclasses.PasscodeInput
import uk.co.alviro.android.dataclasses.VerifyPendingAuthorisationTransactionRequest
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.AuthClient
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.auth.sessionrepository.Session

class ConnectionClient(
    private val context: Context,
    private val sessionRepository: SessionManager,
    private val clientId: String,
    private val deviceDetails: DeviceDetails,
    private val authenticator: Authenticator?
) : ApiService, AuthClient {

    /**
     * The client passes itself as the AuthClient.
     */
    private var mobileApiClient: MobileAPIClient = MobileAPIClient(authenticator, this)

    override suspend fun alveRioGetCreditSummary(): Any? {
        // With no usable session, the call returns the no-session response and no request is made.
        val session = getAndRefreshSecondStepSession() ?: return noSessionResponse()
        return mobileApiClient.alveRioGetCreditSummary(session)
    }

    override suspend fun alveRioRegisterUser(): Any? {
        val session = getAndRefreshSecondStepSession() ?: return noSessionResponse()
        return mobileApiClient.alveRioRegisterUser(session)
    }

    override fun clearSession() {
        // Only the logged-in flag is reset here. switchUser is the path that also clears tokens.
        sessionRepository.setLoggedIn(false)
    }

    override suspend fun bindDevice(bindDeviceInfo: BindDeviceInfo): APIResponse {
        val session = getAndRefreshSecondStepSession() ?: return noSessionResponse()
        val bindDeviceResponse = mobileApiClient.bindDevice(session, bindDeviceInfo)
        if (bindDeviceResponse.isSuccessful()) {
            // A successful bind is expected to carry BindDeviceResponseData. Any other data type
            // throws ClassCastException here.
            val uid = (bindDeviceResponse.getData() as BindDeviceResponseData).getUniqueId()
            sessionRepository.setUsername(uid)
        }
        return bindDeviceResponse
    }

    // An expired session is refreshed first and then read again from the repository.
    override suspend fun getAndRefreshSecondStepSession(): Session? {
        val session = sessionRepository.getStoredSession() ?: return null
        return if (!session.isExpired()) {
            session
        } else {
            // The session read again after this call is not checked for expiry again, so it may
            // still be expired. If the repository holds none, null is returned.
            getDirectDebitDetails()
            sessionRepository.getStoredSession()
        }
    }

    override suspend fun createDeviceForPasscode(): APIResponse {
        val session = getAndRefreshSecondStepSession() ?: return noSessionResponse()
        val userResponse = mobileApiClient.createDevice(session, deviceDetails)
        if (userResponse.isSuccessful()) {
            // The token repository type changes only when device creation succeeds. A failed
            // response leaves it unchanged.
            sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.FIRST_LOGIN,
                TokenRepository.Companion.TokenRepoType.FIRST_KEYSTORE)
        }
        return userResponse
    }

    // Local tokens are cleared before the remote call, whether or not a session exists.
    override suspend fun switchUser(token: String) {
        val session = getAndRefreshSecondStepSession()
        clearTokens2()
        session?.let {
            mobileApiClient.logout(it, token)
        }
    }


    override suspend fun getAccountDetails(): Any? {
        val session = getAndRefreshSecondStepSession() ?: return noSessionResponse()
        return mobileApiClient.getAccountDetails(session)
    }

    override suspend fun signInByTokenPasscode(
        token: String,
        data: PasscodeInput
    ): APIResponse {
        // A missing first-step session, or one that is not a Session, gives the no-session
        // response without a network call.
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()
        val logonResponse = mobileApiClient.signInByTokenPasscode(session, token, data)
        if (logonResponse.isSuccessful()) {
            val newSession = logonResponse.getData() as Session
            // The expiry is set before storing, so later second-step calls see the new session as
            // unexpired.
            newSession.updateExpiryDate()
            sessionRepository.updateSession(newSession)
            sessionRepository.setSession(newSession)
        }
        return logonResponse
    }

    override suspend fun verifyPendingAuthorisationTransactions(d: VerifyPendingAuthorisationTransactionRequest): Any? {
        val session = getAndRefreshSecondStepSession() ?: return noSessionResponse()
        return mobileApiClient.verifyPendingAuthorisationTransaction(session, d)
    }
}
