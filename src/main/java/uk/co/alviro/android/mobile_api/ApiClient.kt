/*
 * Declares every mobile API call as a suspend function returning APIResponse, the type that
 * ResponseParser's functions build, so status code, success and parsed data come back in one
 * value. Most calls need the current Session. Payment-session and saved-card calls take raw
 * authorisation or token strings instead, and discovery, sign-in, username checks and arbitrary
 * URL fetches need no session at all. Only refreshToken is a plain call.
 */
package uk.co.alviro.android.mobile_api

import uk.co.alviro.android.dataclasses.BindDeviceInfo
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
import uk.co.alviro.android.dataclasses.PasscodeInput
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.SetSpendCapRequest
import uk.co.alviro.android.dataclasses.SetUpDirectDebitRequest
import uk.co.alviro.android.dataclasses.SingleWidgetProgressRequest
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.android.dataclasses.UpdateWelcomeScreenRequest
import uk.co.alviro.android.dataclasses.UserCredentials
import uk.co.alviro.android.dataclasses.ValidateDirectDebitRequest
import uk.co.alviro.android.dataclasses.VerifyPendingAuthorisationTransactionRequest
import uk.co.alviro.android.dataclasses.VerifyUsernameRequest
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationResponse
import uk.co.alviro.android.dataclasses.notifications.DismissNotificationRequest
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.sessionrepository.Session

/**
 * One function per mobile API endpoint. MobileAPIClient implements it over the Retrofit service.
 */
interface ApiClient {
    /**
     * Needs only DeviceDetails, no Session.
     */
    suspend fun getDiscovery(deviceDetails: DeviceDetails): APIResponse

    suspend fun getFeatures(currentSession: Session): APIResponse

    suspend fun getInterstitial(currentSession: Session): APIResponse

    /**
     * Reading marketing preferences takes a MarketingPreferencesRequest as well as the session.
     */
    suspend fun getMarketingPreferences(currentSession: Session, request: MarketingPreferencesRequest): APIResponse

    /**
     * The statement id comes before the session, as in getStatementOverview and the
     * transactions-from-statement calls.
     */
    suspend fun getPDFStatement(accountStatementId: String, currentSession: Session): APIResponse

    suspend fun getPasscodeChallengeStepUp(currentSession: Session): APIResponse

    suspend fun getPasscodeDigits(currentSession: Session): APIResponse

    suspend fun getPayOnlineAmounts(currentSession: Session): APIResponse

    /**
     * Takes the authorisation, payment id and session token as strings instead of a Session;
     * putPaymentSession takes the same three plus the payment request.
     */
    suspend fun getPaymentSessionStatus(authorisation: String, paymentId: String, sessionToken: String): APIResponse

    suspend fun getPaymentStatus(currentSession: Session, getPaymentStatusRequest: GetPaymentStatusRequest): APIResponse

    suspend fun getPendingAuthorisationTransactions(currentSession: Session): APIResponse

    /**
     * Takes only an id-token header string, no Session.
     */
    suspend fun getSavedCards(idTokenHeader: String): APIResponse

    suspend fun getStatementDates(currentSession: Session): APIResponse

    suspend fun getStatementDeliveryPreferences(currentSession: Session): APIResponse

    suspend fun getStatementOverview(statementId: String, currentSession: Session): APIResponse

    suspend fun getTransactionsFromStatement(statementId: String, currentSession: Session): APIResponse

    /**
     * Same parameters as getTransactionsFromStatement; the unstatemented pair mirrors these two
     * with the session alone.
     */
    suspend fun getTransactionsWithCO2FromStatement(statementId: String, currentSession: Session): APIResponse

    suspend fun getUnstatementedTransactions(currentSession: Session): APIResponse

    suspend fun getUnstatementedTransactionsWithCO2(currentSession: Session): APIResponse

    suspend fun getWelcomePortalStatus(currentSession: Session): APIResponse

    suspend fun getWelcomeProgress(currentSession: Session): APIResponse

    suspend fun getWidgetProgress(currentSession: Session): APIResponse

    /**
     * Besides the session, logout needs the device id.
     */
    suspend fun logout(currentSession: Session, deviceId: String): APIResponse

    /**
     * Like deleteSavedCard, takes a raw authorisation string instead of a Session.
     */
    suspend fun makeCardDefault(authorisation: String, request: MakeCardDefaultRequestData): APIResponse

    suspend fun markMessageAsRead(currentSession: Session, messageId: String): APIResponse

    suspend fun answerPasscodeChallengeStepUp(currentSession: Session, passcodeInput: PasscodeInput): APIResponse

    suspend fun postPayment(currentSession: Session, request: PostPaymentRequestData): APIResponse

    suspend fun bindDevice(currentSession: Session, request: BindDeviceInfo): APIResponse

    suspend fun putPaymentSession(authorisation: String, paymentId: String, sessionToken: String, request: PostPaymentRequestData): APIResponse

    suspend fun createDevice(currentSession: Session, deviceDetails: DeviceDetails): APIResponse

    /**
     * The only call here that is not suspend, so it returns its APIResponse straight to the
     * calling thread; refreshTokenAsync is the suspend form with the same argument.
     */
    fun refreshToken(currentSession: Session): APIResponse

    suspend fun createPayment(currentSession: Session, request: CreatePaymentRequest): APIResponse

    suspend fun requestOTP(currentSession: Session, sendOTPRequestData: SendOTPRequestData): APIResponse

    suspend fun resendOTP(currentSession: Session, request: ResendOTPRequestData): APIResponse

    suspend fun setSpendingCap(currentSession: Session, setSpendCapRequest: SetSpendCapRequest): APIResponse

    suspend fun setUpDirectDebit(currentSession: Session, setUpDirectDebitRequest: SetUpDirectDebitRequest): APIResponse

    /**
     * Takes only the credentials, so it can run without a Session.
     */
    suspend fun signIn(request: UserCredentials): APIResponse

    /**
     * Biometric sign-in needs the device id, account id and nonce together with the session.
     */
    suspend fun signInBiometric(currentSession: Session, deviceId: String, accountId: String, nonce: String): APIResponse

    suspend fun deleteSavedCard(authorisation: String, request: DeleteSavedCardRequestData): APIResponse

    /**
     * The two passcode sign-ins share the session and OTP token and differ only in the input type:
     * PasscodeOtpInput here, PasscodeInput in signInByTokenPasscode.
     */
    suspend fun signInByPasscodeOtpToken(currentSession: Session, otpToken: String, request: PasscodeOtpInput): APIResponse

    suspend fun deviceBindingValidate(currentSession: Session, request: DeviceValidateData): APIResponse

    suspend fun signInByTokenPasscode(currentSession: Session, otpToken: String, request: PasscodeInput): APIResponse

    suspend fun dismissNotification(currentSession: Session, request: DismissNotificationRequest): APIResponse

    /**
     * updateBiometricFailureStepUp takes the same session and BiometricFailureData.
     */
    suspend fun updateBiometricFailure(currentSession: Session, request: BiometricFailureData): APIResponse

    suspend fun getAccountDetails(currentSession: Session): APIResponse

    suspend fun updateBiometricFailureStepUp(currentSession: Session, request: BiometricFailureData): APIResponse

    /**
     * Account details, full details and summary each need only the session.
     */
    suspend fun getAccountFullDetails(currentSession: Session): APIResponse

    suspend fun updateMarketingPreferences(currentSession: Session, request: NotificationPreferencesUpdateRequest): APIResponse

    suspend fun getAccountSummary(currentSession: Session): APIResponse

    suspend fun updateSingleWidget(currentSession: Session, request: SingleWidgetProgressRequest): APIResponse

    suspend fun getActiveCardList(currentSession: Session): APIResponse

    suspend fun updateStatementDeliveryPreferences(currentSession: Session, request: UpdateStatementsDeliveryRequest): APIResponse

    suspend fun updateWelcomePortalStatus(currentSession: Session, request: UpdateWelcomeScreenRequest): APIResponse

    /**
     * Fetches an arbitrary URL, with no session or header argument.
     */
    suspend fun getAnyResponse(url: String): APIResponse

    suspend fun getBanners(currentSession: Session): APIResponse

    suspend fun validateDirectDebit(currentSession: Session, request: ValidateDirectDebitRequest): APIResponse

    suspend fun getBannersInterstitial(currentSession: Session): APIResponse

    /**
     * Checks a username with no session, so it can run before sign-in.
     */
    suspend fun validateUsernameForLogin(request: VerifyUsernameRequest): APIResponse

    suspend fun getCVV(currentSession: Session): APIResponse

    suspend fun verifyPendingAuthorisationTransaction(currentSession: Session, request: VerifyPendingAuthorisationTransactionRequest): APIResponse

    suspend fun refreshTokenAsync(currentSession: Session): APIResponse

    suspend fun getCardNumbers(currentSession: Session): APIResponse

    suspend fun getCardsListForLostAndStolen(currentSession: Session): APIResponse

    suspend fun reportCardLostStolen(currentSession: Session, request: LostAndStolenRequest): APIResponse

    suspend fun getChatAuthorizationCode(currentSession: Session, request: ChatAuthCodeRequest): APIResponse

    /**
     * Of the alveRio calls, only alveRioGetCreditViewUrl and alveRioUpdateUserRegistration take an
     * argument besides the session; the update's argument is typed
     * AlveRioUpdateUserRegistrationResponse.
     */
    suspend fun alveRioGetCreditSummary(currentSession: Session): APIResponse

    suspend fun alveRioGetCreditViewUrl(currentSession: Session, alveRioPage: AlveRioPage): APIResponse

    suspend fun alveRioGetUserRegistration(currentSession: Session): APIResponse

    suspend fun alveRioRegisterUser(currentSession: Session): APIResponse

    suspend fun alveRioUnregisterUser(currentSession: Session): APIResponse

    suspend fun alveRioUpdateUserRegistration(currentSession: Session, request: AlveRioUpdateUserRegistrationResponse): APIResponse

    suspend fun creditLimitIncreases(currentSession: Session): APIResponse
}
