/*
 * Wraps a MobileAPIClient so that most calls first obtain a Session from the SessionManager and
 * then forward it, with the caller's data, to exactly one remote call. Two session sources exist:
 * getDeviceStatus reads the stored session and refreshes it when expired, and
 * getAndRefreshFirstStepSession does the same for the cached first-step session. When neither
 * yields a session, the call returns a local 700 APIResponse instead of calling the API. The
 * sign-in paths (login, getStatementPdf, signInPasscode, verifyOtp, getAccountNumber) write the
 * returned tokens back to the repository, and several of them switch the repository's token repo
 * types.
 */
package uk.co.alviro.android

import android.content.Context
import okhttp3.Authenticator
import app.passcode3.PasscodePayload
import uk.co.alviro.android.dataclasses.BindDeviceInfo
import uk.co.alviro.android.dataclasses.BindDevicePair
import uk.co.alviro.android.dataclasses.BindDeviceResponseData
import uk.co.alviro.android.dataclasses.BiometricFailureData
import uk.co.alviro.android.dataclasses.ChatAuthCodeRequest
import uk.co.alviro.android.dataclasses.CreatePaymentRequest
import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData
import uk.co.alviro.android.dataclasses.DeviceValidateData
import uk.co.alviro.android.dataclasses.GetPaymentStatusRequest
import uk.co.alviro.android.dataclasses.LostAndStolenRequest
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData
import uk.co.alviro.android.dataclasses.MarketingPreferencesRequest
import uk.co.alviro.android.dataclasses.NotificationPreferencesUpdateRequest
import uk.co.alviro.android.dataclasses.OtpResponseBody
import uk.co.alviro.android.dataclasses.PasscodeInput
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.SetSpendCapRequest
import uk.co.alviro.android.dataclasses.SetUpDirectDebitData
import uk.co.alviro.android.dataclasses.SetUpDirectDebitRequest
import uk.co.alviro.android.dataclasses.SingleWidget
import uk.co.alviro.android.dataclasses.SingleWidgetProgressRequest
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.android.dataclasses.UpdateWelcomeScreenRequest
import uk.co.alviro.android.dataclasses.UserCredentials
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData
import uk.co.alviro.android.dataclasses.ValidateDirectDebitRequest
import uk.co.alviro.android.dataclasses.VerifyPendingAuthorisationTransactionRequest
import uk.co.alviro.android.dataclasses.VerifyUsernameRequest
import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationResponse
import uk.co.alviro.android.dataclasses.notifications.DismissNotificationRequest
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.DeviceInfo
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.auth.TokenRepository.Companion.TokenRepoType
import uk.co.alviro.auth.sessionrepository.Session

/**
 * tokenRepository is a SessionManager and is kept as sessionRepository. localPins is passed
 * unchanged to MobileAPIClientFactory, and trackEvent later reuses the same factory with another
 * URL.
 */
class ConnectionClient(
    context: Context,
    tokenContainer: TokenContainer,
    mobileAPIBaseUrl: String,
    versionName: String,
    screenWidth: Int,
    brand: String,
    localPins: Map<String, String>?,
    tokenRepository: SessionManager

) : ApiService,
    TokenRefresher {
    private val context = context
    private val authManager = tokenContainer
    /**
     * This value is lowercased once, so brand "ABC" gives "abc". getStatementPdf sends it in
     * VerifyUsernameRequest.
     */
    private val clientId = brand.lowercase()
    /**
     * This is read once at construction. The same details object is sent in createDevice, passcode
     * inputs, username verification and biometric sign-in, and is given to any client that
     * trackEvent builds.
     */
    private val deviceDetails = DeviceInfo(context, clientId, versionName, screenWidth).getDetails()
    /**
     * Built in init from sessionRepository with this instance as the TokenRefresher. It is shared
     * by the first API client and by any client trackEvent creates.
     */
    private val authenticator: Authenticator
    /**
     * Only init and trackEvent assign this field. Every other member reads it at call time.
     */
    private var mobileApiClient: MobileAPIClient

    private val sessionRepository = tokenRepository

    init {
        // The repo types are set before createRepository, and the API client is built last because
        // it needs the authenticator returned on the next lines.
        sessionRepository.setTokenRepoType(
            TokenRepoType.FIRST_KEYSTORE,
            TokenRepoType.FIRST_LOGIN
        )
        sessionRepository.getRefreshToken()
        // Passing this hands the repository a reference to this instance as its TokenRefresher
        // while init is still running. The returned Authenticator is then given to the
        // OkHttp-based client.
        this.authenticator = sessionRepository.createRepository(this@ConnectionClient)
        this.mobileApiClient = MobileAPIClientFactory.createApiClient(
            mobileAPIBaseUrl,
            authenticator,
            deviceDetails,
            authManager,
            localPins
        )
    }


    /**
     * Reads only the cached first-step session; when the cache is empty, this returns null without
     * trying the stored session. On expiry, it calls refreshFirstStepToken and reads the cache
     * again, and that second read decides the result. A failed refresh writes nothing, so whatever
     * the cache still holds comes back.
     */
    private suspend fun getAndRefreshFirstStepSession(): Session? {
        var session = sessionRepository.getCachedSession();
        if (session != null) {
            if (session.isExpired()) {
                refreshFirstStepToken()
                session = sessionRepository.getCachedSession();
            }
        }
        return session;
    }

    /**
     * This is the fallback response for every call that cannot find a session: code 700, not
     * successful, the same text as both message and error, and no data. Callers can tell it apart
     * from server responses by the code.
     */
    private fun noSessionResponse(): APIResponse {
        return APIResponse(
            700,
            "No Session. Unable to make API call",
            false,
            "No Session. Unable to make API call",
            null
        )
    }

    /**
     * Tries the cached session and then the stored one, and returns silently when both are null.
     * Only a successful response changes state; a failed refresh is neither stored nor reported,
     * because this method returns nothing.
     */
    private suspend fun refreshFirstStepToken() {
        // Falls back to the stored session when no cached session exists.
        val session = sessionRepository.getCachedSession()
            ?: sessionRepository.getStoredSession()
            ?: return
        val response = getSessionResponse(session)
        if (response.isSuccessful) {
            // A successful refresh response must carry a Session in data, because this unchecked
            // cast throws otherwise.
            val refreshedSession = response.data as Session
            refreshedSession.updateExpiryDate()
            // The refreshed session is written with both storeSession and saveSession.
            // getDirectDebitDetails uses updateSession and setSession instead.
            sessionRepository.storeSession(refreshedSession)
            sessionRepository.saveSession(refreshedSession)
        }
    }

    /**
     * Runs unlock, reset, lock and then clearTokens in that order. getOtpStatus calls it after it
     * has already read the session it needs for the remote logout.
     */
    private fun clearSessions() {
        sessionRepository.unlockSession()
        sessionRepository.resetSession()
        sessionRepository.lockSession()
        sessionRepository.clearTokens()
    }

    /**
     * Returns false only for codes 701 and 702. For example, a response with code 200 gives true
     * and one with code 701 gives false. getAccountNumber combines this with isSuccessful.
     */
    private fun isNotSessionError(response: APIResponse): Boolean {
        return response.code != 701 && response.code != 702
    }

    /**
     * The repositories hand over the digits the user entered; the request adds this device's id
     * and brand.
     */
    private fun passcodeInput(passcodePayload: PasscodePayload) = PasscodeInput(
        passcodePayload.toPasscodeDigits(),
        passcodePayload.indexKey,
        deviceDetails.deviceId,
        deviceDetails.brand
    )

    /**
     * Logging out sends the same logout request as switching user.
     */
    override suspend fun logOut(sessionId: String): Any? = getOtpStatus(sessionId)

    /**
     * A fixed successful response with body "{}" and no data. getAccountNumber returns it in place
     * of the real biometric sign-in response.
     */
    private fun emptySuccessResponse(): APIResponse {
        return APIResponse(200, "{}", true, null, null)
    }

    /**
     * Most calls below follow this pattern: getDeviceStatus may refresh an expired stored session,
     * let runs only for a non-null session, and the elvis supplies the 700 response otherwise.
     * Because the elvis follows let, a null result from the forwarded call would also be replaced
     * by the 700 response. Here paymentId is wrapped in GetPaymentStatusRequest and sent to
     * getPaymentStatus.
     */
    override suspend fun getAccountDetails(paymentId: String): Any {
        val sessionResponse = getDeviceStatus()
        return sessionResponse?.let { session ->
            val paymentStatusRequest = GetPaymentStatusRequest(paymentId)
            return@let mobileApiClient.getPaymentStatus(session, paymentStatusRequest);
        } ?: noSessionResponse()
    }

    /**
     * The data is wrapped in ValidateDirectDebitRequest before the call. The device session is
     * used, not the first-step cache.
     */
    override suspend fun validateDirectDebit(data: ValidateDirectDebitData): Any {
        val sessionResponse = getDeviceStatus()
        return sessionResponse?.let { session ->
            val directDebitRequest = ValidateDirectDebitRequest(data)
            mobileApiClient.validateDirectDebit(session, directDebitRequest)
        } ?: noSessionResponse()
    }

    /**
     * Forwards the device session to getStatementDeliveryPreferences and returns that result, or
     * the 700 response.
     */
    override suspend fun getAccountSummary(): Any {
        val sessionResponse = getDeviceStatus()
        return sessionResponse?.let { session ->
            mobileApiClient.getStatementDeliveryPreferences(session)
        } ?: noSessionResponse()
    }

    /**
     * Takes no input beyond the device session; the result is whatever
     * getCardsListForLostAndStolen returns.
     */
    suspend fun getCardsListForLostAndStolen(): Any {
        val sessionResponse = getDeviceStatus()
        return sessionResponse?.let { session ->
            mobileApiClient.getCardsListForLostAndStolen(session)
        } ?: noSessionResponse()
    }

    /**
     * Forwards to getCardNumbers with the device session.
     */
    override suspend fun getPaymentDetails(): Any {
        val sessionResponse = getDeviceStatus()
        return sessionResponse?.let { session ->
            mobileApiClient.getCardNumbers(session)
        } ?: noSessionResponse()
    }

    /**
     * Forwards to getFeatures with the device session.
     */
    suspend fun getFeatures(): Any {
        val sessionResponse = getDeviceStatus()
        return sessionResponse?.let { session ->
            mobileApiClient.getFeatures(session)
        } ?: noSessionResponse()
    }

    /**
     * The payment data is passed through unchanged with the device session.
     */
    override suspend fun postPayment(data: PostPaymentRequestData): Any {
        val sessionResponse = getDeviceStatus()
        return sessionResponse?.let { session ->
            mobileApiClient.postPayment(session, data)
        } ?: noSessionResponse()
    }


    /**
     * Unlike most calls, this one falls back to the first-step session when no device session
     * exists. The 700 response is returned only when both sources are empty. The chosen session
     * goes to getPasscodeChallengeStepUp.
     */
    override suspend fun getNotifications(): Any? {
            var session = getDeviceStatus()

            if (session == null) {
                session = getAndRefreshFirstStepSession()
            }

            if (session == null) {
                val response = noSessionResponse()
                return response
            }

            val csdsResponse = this@ConnectionClient.mobileApiClient.getPasscodeChallengeStepUp(session)

            return csdsResponse
    }

    override suspend fun updateMarketingPreferences(
        request: MarketingPreferencesRequest
    ): Any? {
        // The return inside run leaves the whole function, not just the run block, so the remote
        // call below is skipped when there is no session.
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }

        return mobileApiClient.getMarketingPreferences(session, request)

    }

    /**
     * The arguments go in the order statementId first, then the session. Other calls pass the
     * session first.
     */
    suspend fun getPDFStatement(
        statementId: String
    ): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        return this@ConnectionClient.mobileApiClient.getPDFStatement(statementId, session)

    }

    /**
     * Forwards the device session to alveRioGetUserRegistration.
     */
    override suspend fun getStatements(): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        return this@ConnectionClient.mobileApiClient.alveRioGetUserRegistration(session)
    }

    suspend fun getWidgetProgress(): Any? {
            val session = getDeviceStatus() ?: run {
                val response = noSessionResponse()
                return response
            }

            return mobileApiClient.getWidgetProgress(session)

    }

    /**
     * Uses the device session, not the first-step one. The passcode is turned into a PasscodeInput
     * carrying this device's id and brand before it is sent to answerPasscodeChallengeStepUp.
     */
    override suspend fun answerPasscodeChallengeStepUp(
        passcodePayload: PasscodePayload
    ): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }

        val input = passcodeInput(passcodePayload)
        return mobileApiClient.answerPasscodeChallengeStepUp(session, input)

    }

    /**
     * The id is wrapped in DismissNotificationRequest and sent to dismissNotification.
     */
    override suspend fun getTransactionDetails(id: String): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        val request = DismissNotificationRequest(id)
        return mobileApiClient.dismissNotification(session, request)
    }

    /**
     * Forwards the device session to getUnstatementedTransactionsWithCO2.
     */
    override suspend fun getDirectDebitStatus(): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        return mobileApiClient.getUnstatementedTransactionsWithCO2(session)
    }

    /**
     * messageId is passed as given, without a request wrapper.
     */
    suspend fun markMessageAsRead(messageId: String): Any? {
            val session = getDeviceStatus() ?: run {
                val response = noSessionResponse()
                return response
            }
            return mobileApiClient.markMessageAsRead(session, messageId)
    }

    /**
     * isEnabled is wrapped in AlveRioUpdateUserRegistrationResponse and sent to
     * alveRioUpdateUserRegistration.
     */
    override suspend fun updateBiometricSetting(isEnabled: Boolean): Any? {
            val session = getDeviceStatus() ?: run {
                val response = noSessionResponse()
                return response
            }
            val request = AlveRioUpdateUserRegistrationResponse(isEnabled)
            return mobileApiClient.alveRioUpdateUserRegistration(session, request)

    }



    /**
     * Uses only the first-step session, so a stored device session alone is not enough for this
     * call.
     */
    override suspend fun getCardDetails(): Any {
        return getAndRefreshFirstStepSession()?.let { session ->
            mobileApiClient.getPasscodeDigits(session)
        } ?: noSessionResponse()
    }

    /**
     * Forwards the device session to alveRioUnregisterUser and returns that result, or the 700
     * response.
     */
    override suspend fun getAuthenticationStatus(): Any {
        val session = getDeviceStatus()
        val apiResp = session?.let { validSession ->
            mobileApiClient.alveRioUnregisterUser(validSession)
        } ?: noSessionResponse()

        return apiResp
    }

    /**
     * Forwards the device session to getStatementDates.
     */
    override suspend fun getChatHistory(): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.getStatementDates(session)
        } ?: noSessionResponse()
    }

    /**
     * The validation data carries the repository's accessToken, not the token held by the session.
     */
    override suspend fun getLimits(): Any {
        return getDeviceStatus()?.let { session ->
            val accessToken = sessionRepository.accessToken ?: return noSessionResponse()
            val data = DeviceValidateData(accessToken)
            mobileApiClient.deviceBindingValidate(session, data)
        } ?: noSessionResponse()
    }

    /**
     * When enabled is true, the device session is never read and only the first-step session is
     * used. When it is false, the device session is tried first. The result is a header string,
     * not an APIResponse.
     */
    override suspend fun setNotificationsEnabled(enabled: Boolean): Any {
        // Falls back to the first step session when no device session is available
        val session = if (!enabled) {
            getDeviceStatus()
        } else { null }
        val session2 = session ?: getAndRefreshFirstStepSession()

        // A session with tokenType "Bearer" and accessToken "t1" gives "Bearer t1". With no
        // session at all, an empty string is returned, not the 700 response.
        return session2?.let {
            "${it.tokenType} ${it.accessToken}"
        } ?:  ""
    }

    /**
     * Needs no session. It sends the username with clientId, device id and device model. Only a
     * successful response whose data is a VerifyUsernameResponseData produces a new Session, built
     * from its access token, token type, expiry and refresh token.
     */
    override suspend fun getStatementPdf(username: String): Any {
        val verifyRequest = VerifyUsernameRequest(username, clientId, deviceDetails.deviceId, deviceDetails.deviceModel)
        val resp = mobileApiClient.validateUsernameForLogin(verifyRequest)
        if (resp.isSuccessful) {
            val validadedResp = resp.data as? VerifyUsernameResponseData
            if (validadedResp != null) {
                // Unlike login, this path does not call updateExpiryDate before the session is
                // stored and saved.
                val session = Session(
                    validadedResp.accessToken,
                    validadedResp.tokenType,
                    validadedResp.expiresIn,
                    validadedResp.refreshToken)
                sessionRepository.storeSession(session)
                sessionRepository.saveSession(session)
            }
        }
        return resp
    }

    override suspend fun getRewards(): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.getBanners(session)
        } ?: noSessionResponse()
    }

    /**
     * The repo type is switched to SECOND_LOGIN/SECOND_KEYSTORE before getDeviceStatus runs, so
     * that read and any refresh it triggers happen under the new setting. The switch stays in
     * place after this call returns.
     */
    override suspend fun getObsaVex(): Any {
        sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.SECOND_LOGIN, TokenRepository.Companion.TokenRepoType.SECOND_KEYSTORE)
        return getDeviceStatus()?.let { session ->
            mobileApiClient.createDevice(session, deviceDetails)
        } ?: noSessionResponse()
    }

    override suspend fun getCreditScore(): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.getWelcomeProgress(session)
        } ?: noSessionResponse()
    }

    /**
     * This call receives only session.authorizationHeader, not the Session object.
     */
    override suspend fun makeCardDefault(data: MakeCardDefaultRequestData): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.makeCardDefault(session.authorizationHeader, data)
        } ?: noSessionResponse()
    }


    /**
     * Calls setTokenRepoType twice in sequence: first with the SECOND pair, then with the FIRST
     * pair, which is applied last. getAccountNumber calls this before reading the device session.
     */
    fun clearTokens() {
        sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.SECOND_KEYSTORE, TokenRepository.Companion.TokenRepoType.SECOND_LOGIN)
        sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.FIRST_KEYSTORE, TokenRepository.Companion.TokenRepoType.FIRST_LOGIN)
    }

    /**
     * True only when a cached session exists and reports isComplete. The stored session is not
     * consulted here.
     */
    override fun isBiometricEnabled(): Boolean {
         val session = sessionRepository.getCachedSession()

        return session != null && session.isComplete()
    }

    override fun getDeviceId(): String {
        return deviceDetails.deviceId
    }

    /**
     * The return inside let leaves getProfile directly. Execution reaches noSessionResponse only
     * when getDeviceStatus gave null.
     */
    override suspend fun getProfile(): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.getAccountFullDetails(session)
        }
        return noSessionResponse()
    }

    override suspend fun getStatementOverview(accountId: String): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.getStatementOverview(accountId, session)
        }
        return noSessionResponse()
    }

    override suspend fun getWelcomeContent(): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.getUnstatementedTransactions(session)
        }
        return noSessionResponse()
    }

    /**
     * The page is passed straight to alveRioGetCreditViewUrl with the device session.
     */
    override suspend fun updateAlveRioPage(page: AlveRioPage): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.alveRioGetCreditViewUrl(session, page)
        }
        return noSessionResponse()
    }

    suspend fun reportCardLostStolen(request: LostAndStolenRequest): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.reportCardLostStolen(session, request)
        }
        return noSessionResponse()
    }

    /**
     * enabled is wrapped in UpdateWelcomeScreenRequest and sent to updateWelcomePortalStatus.
     */
    override suspend fun setSpendCapEnabled(enabled: Boolean): APIResponse {
        getDeviceStatus()?.let { session ->
            val request = UpdateWelcomeScreenRequest(enabled)
            return mobileApiClient.updateWelcomePortalStatus(session, request)
        }
        return noSessionResponse()
    }

    override suspend fun setSpendCap(request: SetSpendCapRequest): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.setSpendingCap(session, request)
        }
        return noSessionResponse()
    }

    /**
     * statementId and nextCursor are packed in that order into CreatePaymentRequest and sent to
     * createPayment.
     */
    override suspend fun getTransactionsForPeriod(statementId: String, nextCursor: String): APIResponse {
        getDeviceStatus()?.let { session ->
            val request = CreatePaymentRequest(statementId, nextCursor)
            return mobileApiClient.createPayment(session, request)
        }
        return noSessionResponse()
    }

    /**
     * Uses the first-step session, whereas resetBiometricFailures uses the device session.
     */
    override suspend fun reportBiometricFailure(data: BiometricFailureData): APIResponse {
        getAndRefreshFirstStepSession()?.let { session ->
            return mobileApiClient.updateBiometricFailure(session, data)
        }
        return noSessionResponse()
    }

    /**
     * Sends the refresh request and returns the raw response without storing anything. Callers
     * decide whether and where to write the result.
     */
    suspend fun getSessionResponse(session: Session): APIResponse {
        return mobileApiClient.refreshTokenAsync(session)
    }



    override suspend fun getOffers(): Any? {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.alveRioGetCreditSummary(session)
    }

    override suspend fun getCardNameOptions(): Any? {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.alveRioRegisterUser(session)
    }

    /**
     * Only sets the logged-in flag to false. No tokens or repo types are touched, unlike
     * clearSessions.
     */
    override fun clearSession() {
        sessionRepository.setLoggedIn(false)
    }

    override suspend fun bindDevice(key: String, map: HashMap<String, Any>): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        // Each map value is converted with toString, so an entry "os" to 14 becomes
        // BindDevicePair("os", "14"). HashMap iteration order is unspecified, so the order of the
        // pairs is too.
        val bindDeviceInfo = BindDeviceInfo(key, map.map { BindDevicePair(it.key, it.value.toString()) })
        val bindDeviceResponse = mobileApiClient.bindDevice(session, bindDeviceInfo)
        if (bindDeviceResponse.isSuccessful) {
            // On success, data must be a BindDeviceResponseData because of this unchecked cast.
            // Its uniqueId becomes the repository's username.
            val uid = (bindDeviceResponse.data as BindDeviceResponseData).uniqueId
            sessionRepository.setUsername(uid)
        }
        return bindDeviceResponse
    }

    // An expired session is refreshed first and then read again from the repository.
    override suspend fun getDeviceStatus(): Session? {
        // Reads only getStoredSession. Unlike getDirectDebitDetails, there is no fallback to
        // getSession, so an empty store gives null and the caller's 700 response.
        val session = sessionRepository.getStoredSession() ?: return null
        return if (!session.isExpired()) {
            session
        } else {
            // The refresh response, including any failure, is discarded. The result is whatever
            // getStoredSession yields afterwards. Since nearly every call comes through here, each
            // call made with an expired stored session sends one refresh request first.
            getDirectDebitDetails()
            sessionRepository.getStoredSession()
        }
    }

    /**
     * On a successful createDevice, the repo type is switched to FIRST_LOGIN/FIRST_KEYSTORE. A
     * failure leaves the setting as it was and returns the response.
     */
    override suspend fun getUserDetails(): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        val userResponse = mobileApiClient.createDevice(session, deviceDetails)
        if (userResponse.isSuccessful) {
            sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.FIRST_LOGIN,
                TokenRepository.Companion.TokenRepoType.FIRST_KEYSTORE)
        }
        return userResponse
    }

    // Local tokens are cleared before the remote call, whether or not a session exists.
    override suspend fun getOtpStatus(token: String) {
        // The session is captured before clearSessions resets the repository, so the remote logout
        // can still use it.
        val session = getDeviceStatus()
        clearSessions()
        session?.let {
            // The logout response is discarded. This method returns Unit, which logOut passes on
            // as its result.
            mobileApiClient.logout(it, token)
        }
    }


    override suspend fun getSavedCards(): Any? {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getAccountDetails(session)
    }

    /**
     * Requires the first-step session. The token argument goes unchanged to signInByTokenPasscode
     * along with the PasscodeInput.
     */
    override suspend fun signInPasscode(
        token: String,
        passcodePayload: PasscodePayload
    ): APIResponse {
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()
        val data = passcodeInput(passcodePayload)
        val logonResponse = mobileApiClient.signInByTokenPasscode(session, token, data)
        if (logonResponse.isSuccessful) {
            // A successful sign-in must carry a Session in data. Its expiry is updated before
            // updateSession and setSession store it.
            val newSession = logonResponse.data as Session
            newSession.updateExpiryDate()
            sessionRepository.updateSession(newSession)
            sessionRepository.setSession(newSession)
        }
        return logonResponse
    }

    override suspend fun verifyPendingTransaction(d: VerifyPendingAuthorisationTransactionRequest): Any? {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.verifyPendingAuthorisationTransaction(session, d)
    }



    // Calls that require the device status and logged in session are here

    override suspend fun getAppConfig() : Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getPayOnlineAmounts(session)
    }

    override suspend fun getGpayStatus(): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getWelcomePortalStatus(session)
    }

    override suspend fun getFasterPaymentsStatus(): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getBannersInterstitial(session)
    }

    override suspend fun updateWidget(widget: SingleWidget): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        val singleWidgetProgressRequest = SingleWidgetProgressRequest(widget, true)
        return mobileApiClient.updateSingleWidget(session, singleWidgetProgressRequest)
    }

    // Calls that use the first step token (devices session token) are here

    override suspend fun sendOtp(requestData: SendOTPRequestData): Any {
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()
        return mobileApiClient.requestOTP(session, requestData)
    }

    /**
     * Uses the first-step session. The response is returned to the caller whether or not storing
     * succeeded.
     */
    override suspend fun verifyOtp(otpCode: String, passcodeData: PasscodeOtpInput): Any {
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()

        val response = mobileApiClient.signInByPasscodeOtpToken(
                session, otpCode, passcodeData)

        // This cast accepts null but throws if data holds another type.
        val data = response.data as OtpResponseBody?

        // Store the bound and part-bound tokens returned by a successful sign-in
        if (response.isSuccessful && data != null) {
            val tokens = data.boundToken
            tokens.updateExpiryDate()
            sessionRepository.updateSession(tokens)
            sessionRepository.session = tokens
            val noteTokens = data.partBoundToken
            noteTokens.updateExpiryDate()
            sessionRepository.storeSession(noteTokens)
            sessionRepository.saveSession(noteTokens)

            // Both refreshes run after the new tokens are written, so they act on the newly stored
            // state. Each one sends its own refresh request, and their results are not checked.
            refreshFirstStepToken()
            getDirectDebitDetails()
        }

        return response
    }

    override suspend fun resendOtp(requestData: ResendOTPRequestData): Any {
        val session = getAndRefreshFirstStepSession() as Session? ?: return noSessionResponse()
        return mobileApiClient.resendOTP(session, requestData)
    }

    override suspend fun requestChatAuthCode(chatAuthCodeRequest: ChatAuthCodeRequest): Any {
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getChatAuthorizationCode(session, chatAuthCodeRequest)
    }

    /**
     * clearTokens runs before the session is read, so the repo types are reset first. The jwt goes
     * with this device's id and brand to signInBiometric.
     */
    override suspend fun getAccountNumber(jwt: String): Any {
        clearTokens()
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        val biometricSignInRequest = deviceDetails.let {
            mobileApiClient.signInBiometric(
                    session,
                    jwt,
                    it.deviceId,
                    it.brand)
        }
        // A success whose code is not 701 or 702 switches the repo type to
        // FIRST_LOGIN/FIRST_KEYSTORE and returns the empty 200 response. Any other response,
        // including a successful one with code 701, is returned as is and leaves the repo type
        // unchanged.
        if (biometricSignInRequest.isSuccessful && isNotSessionError(biometricSignInRequest)) {
            sessionRepository.setTokenRepoType(
                    TokenRepository.Companion.TokenRepoType.FIRST_LOGIN,
                    TokenRepository.Companion.TokenRepoType.FIRST_KEYSTORE)
            return emptySuccessResponse()
        }
        return biometricSignInRequest
    }

    /**
     * A non-suspending counterpart to getSessionResponse that uses refreshToken instead of
     * refreshTokenAsync. It returns the response without storing anything.
     */
    override fun callWithSession(session: Session): APIResponse {
        return mobileApiClient.refreshToken(session)
    }

    override fun getDeviceDetails(): DeviceDetails {
        return deviceDetails
    }



    /**
     * Forwards the device session to getActiveCardList.
     */
    override suspend fun getMarketingPreferences(): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getActiveCardList(session)
    }

    /**
     * Checks the storedSession property first and then getSession(). The result is true only when
     * the chosen session exists and is complete.
     */
    override fun isFirstLaunch(): Boolean {
        val storedSession = sessionRepository.storedSession ?: sessionRepository.getSession()
        return storedSession != null && storedSession.isComplete()
    }

    /**
     * Only the authorization header is sent, through the idTokenHeader named argument.
     */
    override suspend fun getWidgets(): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getSavedCards(idTokenHeader = session.authorizationHeader)
    }

    /**
     * The named arguments send accountNumber as the paymentId parameter and paymentId as
     * sessionToken. The device session supplies only its authorization header.
     */
    override suspend fun postPaymentForAccount(
        accountNumber: String,
        paymentId: String,
        data: PostPaymentRequestData
    ): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()

        return mobileApiClient.putPaymentSession(
            authorisation = session.authorizationHeader,
            paymentId = accountNumber,
            sessionToken = paymentId,
            request = data
        )
    }

    override fun trackEvent(newMobileAPIUrl: String, payload: Map<String, String>?) {
        // The payload fills the slot that localPins filled in init, so a null payload is passed as
        // null. The authenticator, device details and token container are reused.
        val trackApiClient = MobileAPIClientFactory.createApiClient(
            newMobileAPIUrl,
            authenticator,
            deviceDetails,
            authManager,
            payload
        )
        // The new client replaces mobileApiClient, so every later call on this instance goes
        // through it.
        mobileApiClient = trackApiClient
    }

    /**
     * sortCode and accountNumber are passed with the header, in that order, to
     * getPaymentSessionStatus.
     */
    override suspend fun getFasterPaymentsPayee(
        sortCode: String,
        accountNumber: String,
    ): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getPaymentSessionStatus(
            session.authorizationHeader,
            sortCode,
            accountNumber
        )
    }

    /**
     * Needs no existing session. The safe cast means that a successful response without Session
     * data is returned without storing anything.
     */
    override suspend fun login(credentials: UserCredentials): APIResponse {
        val loginResponse = mobileApiClient.signIn(credentials)
        val session = loginResponse.data as? Session
        if (loginResponse.isSuccessful && session != null) {
            session.updateExpiryDate()
            sessionRepository.storeSession(
                session
            )
            sessionRepository.saveSession(session)
        }
        return loginResponse
    }

    /**
     * Uses the device session. reportBiometricFailure sends similar data with the first-step
     * session.
     */
    override suspend fun resetBiometricFailures(data: BiometricFailureData): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.updateBiometricFailureStepUp(
            session, data
        )
    }

    suspend fun creditLimitIncreases(): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.creditLimitIncreases(session)
    }

    /**
     * Like makeCardDefault, this call sends only the authorization header.
     */
    override suspend fun deleteSavedCard(data: DeleteSavedCardRequestData): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.deleteSavedCard(session.authorizationHeader, data)
    }

    /**
     * cardId is passed before the session to getTransactionsWithCO2FromStatement.
     */
    override suspend fun getCardImage(cardId: String): APIResponse {
        val session = getDeviceStatus() ?: return noSessionResponse()
        return mobileApiClient.getTransactionsWithCO2FromStatement(cardId, session)
    }

    /**
     * Sets the logged-in flag to true and switches to the SECOND_LOGIN/SECOND_KEYSTORE pair.
     */
    override fun logout() {
        sessionRepository.setLoggedIn(true)
        sessionRepository.setTokenRepoType(
            TokenRepository.Companion.TokenRepoType.SECOND_LOGIN,
            TokenRepository.Companion.TokenRepoType.SECOND_KEYSTORE
        )
    }


    override suspend fun getCardArt(url: String): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()
        return mobileApiClient.getTransactionsFromStatement(url, session)
    }

    override suspend fun getBillingAddress(): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.getInterstitial(session)
    }

    override suspend fun updateStatementsDelivery(request: UpdateStatementsDeliveryRequest): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.updateStatementDeliveryPreferences(session, request)
    }

    override suspend fun getNotificationPreferences(): Any? {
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

    /**
     * Calls getDeviceStatus only for its side effect. A refresh happens only when the stored
     * session is expired, and the session it returns is discarded.
     */
    override suspend fun refreshToken() {
        getDeviceStatus()
    }

    /**
     * Falls back from the stored session to getSession, and returns the 700 response only when
     * both are null.
     */
    override suspend fun getDirectDebitDetails(): Any? {
        // Get the stored session from sessionRepository
        val session = sessionRepository.getStoredSession() ?: sessionRepository.getSession() ?: return noSessionResponse()

        // Request a refreshed session for the stored one
        val response = getSessionResponse(session)
        if (response.isSuccessful) {
            // If the response is successful, update the session and set it in sessionRepository
            val responseSession = response.data as Session
            responseSession.updateExpiryDate()
            // A successful refresh is written with updateSession and setSession. getDeviceStatus
            // and verifyOtp ignore the returned response, so a failure here reaches only direct
            // callers.
            sessionRepository.updateSession(responseSession)
            sessionRepository.setSession(responseSession)
        }
        // Return the API response
        return response
    }

    /**
     * Forwards the device session to getCVV.
     */
    override suspend fun getIntegrityToken(): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.getCVV(session)
    }

    override suspend fun getAuthCodeStatus(): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.getAccountSummary(session)
    }

    /**
     * The request is sent to updateMarketingPreferences with the device session.
     */
    override suspend fun updateNotificationPreferences(request: NotificationPreferencesUpdateRequest): Any? {
        // Get Device Status to obtain the current session
        val session = getDeviceStatus() as Session? ?: return noSessionResponse()

        // Call the API using the client and session
        return mobileApiClient.updateMarketingPreferences(session, request)
    }
}
