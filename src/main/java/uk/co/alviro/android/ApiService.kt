/*
 * Declares the app's account, card, payment, statement, passcode, biometric, chat and preference
 * calls behind one interface. Because the suspend calls return Any?, every caller has to check the
 * runtime type of the result before using it, and any of them may hand back null. Request bodies
 * are typed objects from the dataclasses package, while statement, card, account, session and OTP
 * ids travel as plain strings. Further members come in through the inherited AuthenticatedApi and
 * Logger2 interfaces.
 */
package uk.co.alviro.android

import app.passcode3.PasscodePayload
import uk.co.alviro.android.dataclasses.BiometricFailureData
import uk.co.alviro.android.dataclasses.ChatAuthCodeRequest
import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData
import uk.co.alviro.android.dataclasses.MarketingPreferencesRequest
import uk.co.alviro.android.dataclasses.NotificationPreferencesUpdateRequest
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.SetSpendCapRequest
import uk.co.alviro.android.dataclasses.SetUpDirectDebitData
import uk.co.alviro.android.dataclasses.SingleWidget
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.android.dataclasses.UserCredentials
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData
import uk.co.alviro.android.dataclasses.VerifyPendingAuthorisationTransactionRequest
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.auth.AuthenticatedApi
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.Logger2
import uk.co.alviro.auth.sessionrepository.Session

/**
 * The suspend functions return Any?, so the return type says nothing about the result.
 * Implementations must also provide callWithSession from AuthenticatedApi.
 */
interface ApiService : AuthenticatedApi, Logger2 {
    /**
     * Only getDeviceId, getDeviceDetails, isFirstLaunch, clearSession, isBiometricEnabled, logout
     * and trackEvent are not suspend functions. They return directly.
     */
    fun getDeviceId(): String

    /**
     * Returns the same DeviceDetails type that MobileAPIClientFactory turns into request headers;
     * as a plain call it can be read outside a coroutine.
     */
    fun getDeviceDetails(): DeviceDetails

    /**
     * Like the other suspend calls here, it must be called from a coroutine or another suspend
     * function, and the caller decides what type came back.
     */
    suspend fun getUserDetails(): Any?

    suspend fun getProfile(): Any?

    suspend fun getAccountSummary(): Any?

    /**
     * Both dates are plain strings, so nothing here fixes their format or checks that fromDate
     * comes before toDate.
     */
    suspend fun getTransactionsForPeriod(fromDate: String, toDate: String): Any?

    suspend fun logOut(sessionId: String): Any?

    suspend fun getLimits(): Any?

    suspend fun getNotifications(): Any?

    suspend fun setNotificationsEnabled(enabled: Boolean): Any?

    suspend fun getStatements(): Any?

    suspend fun getBillingAddress(): Any?

    suspend fun updateStatementsDelivery(updateStatementsDeliveryRequest: UpdateStatementsDeliveryRequest): Any?

    suspend fun getStatementPdf(statementId: String): Any?

    suspend fun getStatementOverview(statementId: String): Any?

    suspend fun getMarketingPreferences(): Any?

    suspend fun updateMarketingPreferences(marketingPreferencesRequest: MarketingPreferencesRequest): Any?

    suspend fun makeCardDefault(makeCardDefaultRequestData: MakeCardDefaultRequestData): Any?

    suspend fun getTransactionDetails(transactionId: String): Any?

    suspend fun postPayment(postPaymentRequestData: PostPaymentRequestData): Any?

    /**
     * Takes the same request type as postPayment, but also names the account and card explicitly.
     */
    suspend fun postPaymentForAccount(accountId: String, cardId: String, postPaymentRequestData: PostPaymentRequestData): Any?

    suspend fun bindDevice(key: String, map: HashMap<String, Any>): Any?

    suspend fun setUpDirectDebit(setUpDirectDebitData: SetUpDirectDebitData): Any?

    suspend fun validateDirectDebit(validateDirectDebitData: ValidateDirectDebitData): Any?

    suspend fun getDirectDebitDetails(): Any?

    suspend fun getCardDetails(): Any?

    suspend fun getSavedCards(): Any?

    suspend fun deleteSavedCard(deleteSavedCardRequestData: DeleteSavedCardRequestData): Any?

    suspend fun getGpayStatus(): Any?

    suspend fun getCardImage(cardId: String): Any?

    suspend fun updateWidget(singleWidget: SingleWidget): Any?

    suspend fun getWidgets(): Any?

    suspend fun getRewards(): Any?

    suspend fun getObsaVex(): Any?

    suspend fun getPaymentDetails(): Any?

    suspend fun getOffers(): Any?

    suspend fun getWelcomeContent(): Any?

    suspend fun getAuthenticationStatus(): Any?

    suspend fun login(credentials: UserCredentials): Any?

    fun isFirstLaunch(): Boolean

    /**
     * Returns Unit, so it cannot report a failure; unlike the suspend logOut, which takes a
     * session id, it takes no argument, as does the plain logout().
     */
    fun clearSession()

    /**
     * Takes no id or request, while requestChatAuthCode needs a ChatAuthCodeRequest.
     */
    suspend fun getChatHistory(): Any?

    suspend fun reportBiometricFailure(biometricFailureData: BiometricFailureData): Any?

    suspend fun setSpendCap(setSpendCapRequest: SetSpendCapRequest): Any?

    suspend fun setSpendCapEnabled(enabled: Boolean): Any?

    suspend fun resetBiometricFailures(biometricFailureData: BiometricFailureData): Any?

    fun isBiometricEnabled(): Boolean

    /**
     * The setter is a suspend call while isBiometricEnabled() is a plain Boolean read;
     * reportBiometricFailure and resetBiometricFailures both take the same BiometricFailureData.
     */
    suspend fun updateBiometricSetting(enabled: Boolean): Any?

    suspend fun answerPasscodeChallengeStepUp(passcodePayload: PasscodePayload): Any?

    suspend fun getAppConfig(): Any?

    suspend fun getCardArt(cardId: String): Any?

    suspend fun getDirectDebitStatus(): Any?

    suspend fun getCreditScore(): Any?

    suspend fun updateAlveRioPage(alveRioPage: AlveRioPage): Any?

    fun logout()

    /**
     * properties are sent as extra headers; null sends none.
     */
    fun trackEvent(eventName: String, properties: Map<String, String>?)

    /**
     * Takes an account id, as getAccountNumber does, while getAccountSummary() and getProfile()
     * take no argument.
     */
    suspend fun getAccountDetails(accountId: String): Any?

    suspend fun getFasterPaymentsStatus(): Any?

    suspend fun getFasterPaymentsPayee(sortCode: String, accountNumber: String): Any?

    suspend fun getAccountNumber(accountId: String): Any?

    suspend fun getCardNameOptions(): Any?

    suspend fun getIntegrityToken(): Any?

    suspend fun requestChatAuthCode(chatAuthCodeRequest: ChatAuthCodeRequest): Any?

    suspend fun sendOtp(sendOTPRequestData: SendOTPRequestData): Any?

    /**
     * getOtpStatus and verifyOtp both look up by an otpReference string, while sendOtp and
     * resendOtp take request objects instead.
     */
    suspend fun getOtpStatus(otpReference: String): Any?

    suspend fun resendOtp(resendOTPRequestData: ResendOTPRequestData): Any?

    suspend fun verifyOtp(sessionId: String, data: PasscodeOtpInput): Any?

    suspend fun getNotificationPreferences(): Any?

    suspend fun updateNotificationPreferences(notificationPreferencesUpdateRequest: NotificationPreferencesUpdateRequest): Any?

    suspend fun getDeviceStatus(): Session?

    suspend fun getAuthCodeStatus(): Any?

    suspend fun verifyPendingTransaction(verifyPendingAuthorisationTransactionRequest: VerifyPendingAuthorisationTransactionRequest): Any?

    /**
     * Same PasscodePayload as answerPasscodeChallengeStepUp, with the session id first.
     */
    suspend fun signInPasscode(sessionId: String, passcodePayload: PasscodePayload): Any?
}
