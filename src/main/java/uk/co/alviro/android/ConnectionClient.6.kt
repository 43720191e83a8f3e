package uk.co.alviro.android

import okhttp3.Authenticator
import uk.co.alviro.android.dataclasses.ChatAuthCodeRequest
import uk.co.alviro.android.dataclasses.OtpResponseBody
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.SingleWidget
import uk.co.alviro.android.dataclasses.SingleWidgetProgressRequest
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.sessionrepository.Session

/**
 * Routes each ApiService call through mobileApiClient and implements TokenRefresher, fetching the
 * session each call needs before the request.
 */
class ConnectionClient(
        private val sessionRepository: SessionManager,
        private val clientId: String,
        private val deviceDetails: DeviceDetails)
    : ApiService, TokenRefresher {

    private val authenticator: Authenticator
    private var mobileApiClient: MobileAPIClient

    // Calls that require the device status and logged in session are here

    override suspend fun getPayOnlineAmounts() : Any {
        // A null device status returns the no-session response and no request is made. A non-null
        // value that is not a Session makes the cast throw.
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getPayOnlineAmounts(session)
    }

    override suspend fun getWelcomePortalStatus(): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getWelcomePortalStatus(session)
    }

    override suspend fun getBannersInterstitial(): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getBannersInterstitial(session)
    }

    override suspend fun updateSingleWidget(widget: SingleWidget): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        val singleWidgetProgressRequest = SingleWidgetProgressRequest(widget, true)
        return mobileApiClient.updateSingleWidget(session, singleWidgetProgressRequest)
    }

    // Calls that use the first step token (devices session token) are here

    override suspend fun requestOTP(requestData: SendOTPRequestData): Any {
        // OTP calls use the first-step session, refreshed before the request is sent.
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()
        return mobileApiClient.requestOTP(session, requestData)
    }

    override suspend fun signInByPasscodeOtpToken(otpCode: String, passcodeData: PasscodeOtpInput): Any {
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()

        val response = mobileApiClient.signInByPasscodeOtpToken(
                session, otpCode, passcodeData)

        val data = response.data as OtpResponseBody?

        // Store the bound and part-bound tokens returned by a successful sign-in
        if (response.isSuccessful && data != null) {
            // The bound token becomes the current session and the part-bound token is stored
            // separately. Each expiry date is updated before it is saved.
            val tokens = data.boundToken
            tokens.updateExpiryDate()
            sessionRepository.updateSession(tokens)
            sessionRepository.session = tokens
            val noteTokens = data.partBoundToken
            noteTokens.updateExpiryDate()
            sessionRepository.storeSession(noteTokens)
            sessionRepository.saveSession(noteTokens)

            // This runs only after both new tokens are stored, and only on a successful response
            // with a body.
            refreshFirstStepToken()
            getDirectDebitDetails()
        }

        return response
    }

    override suspend fun resendOTP(requestData: ResendOTPRequestData): Any {
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()
        return mobileApiClient.resendOTP(session, requestData)
    }

    override suspend fun getChatAuthorizationCode(chatAuthCodeRequest: ChatAuthCodeRequest): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getChatAuthorizationCode(session, chatAuthCodeRequest)
    }

    override suspend fun signInBiometric(jwt: String): Any {
        // Tokens are cleared before the device status is read, so the session below is fetched
        // after clearing.
        clearTokens()
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        val biometricSignInRequest = deviceDetails.let {
            mobileApiClient.signInBiometric(
                    session,
                    jwt,
                    it.deviceId,
                    it.brand)
        }
        // When this holds, the token repo types are switched and an empty success replaces the API
        // result. Otherwise the raw response is returned.
        if (isNotSessionError(biometricSignInRequest)) {
            sessionRepository.setTokenRepoType(
                    TokenRepository.Companion.TokenRepoType.FIRST_LOGIN,
                    TokenRepository.Companion.TokenRepoType.FIRST_KEYSTORE)
            return emptySuccessResponse()
        }
        return biometricSignInRequest
    }

    /**
     * Used by TokenRefresher to refresh the token for the given session.
     */
    override fun callWithSession(session: Session): APIResponse {
        return mobileApiClient.refreshToken(session)
    }

    override fun getDeviceDetails(): DeviceDetails {
        return deviceDetails
    }
}
