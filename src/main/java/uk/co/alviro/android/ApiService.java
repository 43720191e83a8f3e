/*
 * Declares the app's client-side service contract: account, card, payment, statement, direct
 * debit, OTP, biometric and preference operations, plus device identity and session controls. Most
 * methods take a Kotlin Continuation as their last argument and return Object. That is the Kotlin
 * coroutine calling convention: the value is either the result or the COROUTINE_SUSPENDED marker,
 * and in the second case the result arrives later through the continuation. Only getDeviceId,
 * getDeviceDetails, isFirstLaunch, isBiometricEnabled, clearSession, logout and trackEvent return
 * directly. Because the interface extends AuthenticatedApi and Logger2, an implementation must
 * also supply callWithSession and the Logger2 members.
 */
package uk.co.alviro.android;

import java.util.Map;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.BindDeviceInfo;
import uk.co.alviro.android.dataclasses.BiometricFailureData;
import uk.co.alviro.android.dataclasses.ChatAuthCodeRequest;
import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData;
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData;
import uk.co.alviro.android.dataclasses.MarketingPreferencesRequest;
import uk.co.alviro.android.dataclasses.NotificationPreferencesUpdateRequest;
import uk.co.alviro.android.dataclasses.PasscodeInput;
import uk.co.alviro.android.dataclasses.PasscodeOtpInput;
import uk.co.alviro.android.dataclasses.PostPaymentRequestData;
import uk.co.alviro.android.dataclasses.ResendOTPRequestData;
import uk.co.alviro.android.dataclasses.SendOTPRequestData;
import uk.co.alviro.android.dataclasses.SetSpendCapRequest;
import uk.co.alviro.android.dataclasses.SetUpDirectDebitData;
import uk.co.alviro.android.dataclasses.SingleWidget;
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest;
import uk.co.alviro.android.dataclasses.UserCredentials;
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData;
import uk.co.alviro.android.dataclasses.VerifyPendingAuthorisationTransactionRequest;
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage;
import uk.co.alviro.auth.AuthenticatedApi;
import uk.co.alviro.auth.DeviceDetails;
import uk.co.alviro.auth.Logger2;

public interface ApiService extends AuthenticatedApi, Logger2 {
    String getDeviceId();

    DeviceDetails getDeviceDetails();

    Object getUserDetails(Continuation continuation);

    Object getProfile(Continuation continuation);

    Object getAccountSummary(Continuation continuation);

    /**
     * Both bounds are plain strings, and the signature fixes neither their format nor whether the
     * range includes its ends, so callers must match what the implementation parses.
     */
    Object getTransactionsForPeriod(String fromDate, String toDate, Continuation continuation);

    Object getAccountStatus(String accountId, Continuation continuation);

    Object getLimits(Continuation continuation);

    Object getNotifications(Continuation continuation);

    Object setNotificationsEnabled(boolean enabled, Continuation continuation);

    Object getStatements(Continuation continuation);

    Object getBillingAddress(Continuation continuation);

    Object updateStatementsDelivery(UpdateStatementsDeliveryRequest updateStatementsDeliveryRequest, Continuation continuation);

    Object getStatementPdf(String statementId, Continuation continuation);

    Object getMarketingPreferences(Continuation continuation);

    Object updateMarketingPreferences(MarketingPreferencesRequest marketingPreferencesRequest, Continuation continuation);

    Object makeCardDefault(MakeCardDefaultRequestData makeCardDefaultRequestData, Continuation continuation);

    Object getTransactionDetails(String transactionId, Continuation continuation);

    Object postPayment(PostPaymentRequestData postPaymentRequestData, Continuation continuation);

    /**
     * Variant of postPayment that also names the account and the card; both methods send the same
     * PostPaymentRequestData body type.
     */
    Object postPaymentForAccount(String accountId, String cardId, PostPaymentRequestData postPaymentRequestData, Continuation continuation);

    Object bindDevice(BindDeviceInfo bindDeviceInfo, Continuation continuation);

    Object setUpDirectDebit(SetUpDirectDebitData setUpDirectDebitData, Continuation continuation);

    Object validateDirectDebit(ValidateDirectDebitData validateDirectDebitData, Continuation continuation);

    Object getDirectDebitDetails(Continuation continuation);

    Object getCardDetails(Continuation continuation);

    Object getSavedCards(Continuation continuation);

    Object deleteSavedCard(DeleteSavedCardRequestData deleteSavedCardRequestData, Continuation continuation);

    Object getGpayStatus(Continuation continuation);

    Object getCardImage(String cardId, Continuation continuation);

    Object updateWidget(SingleWidget singleWidget, Continuation continuation);

    Object getWidgets(Continuation continuation);

    Object getRewards(Continuation continuation);

    Object getObsaVex(Continuation continuation);

    Object getPaymentDetails(Continuation continuation);

    Object getOffers(Continuation continuation);

    Object getWelcomeContent(Continuation continuation);

    Object getAuthenticationStatus(Continuation continuation);

    Object login(UserCredentials userCredentials, Continuation continuation);

    boolean isFirstLaunch();

    /**
     * clearSession and logout both end a session without suspending, and nothing in this interface
     * says how they differ, so check the implementation before using one in place of the other.
     */
    void clearSession();

    Object getChatHistory(Continuation continuation);

    /**
     * reportBiometricFailure and resetBiometricFailures take the same BiometricFailureData, so one
     * payload shape serves both recording and resetting failures.
     */
    Object reportBiometricFailure(BiometricFailureData biometricFailureData, Continuation continuation);

    /**
     * The cap value travels in SetSpendCapRequest, while setSpendCapEnabled below only toggles it,
     * so the two can be changed independently.
     */
    Object setSpendCap(SetSpendCapRequest setSpendCapRequest, Continuation continuation);

    Object setSpendCapEnabled(boolean enabled, Continuation continuation);

    Object resetBiometricFailures(BiometricFailureData biometricFailureData, Continuation continuation);

    /**
     * Read without a coroutine, whereas changing the same setting through updateBiometricSetting
     * suspends.
     */
    boolean isBiometricEnabled();

    Object updateBiometricSetting(boolean enabled, Continuation continuation);

    Object verifyPasscode(PasscodeInput passcodeInput, Continuation continuation);

    Object getAppConfig(Continuation continuation);

    Object getCardArt(String cardId, Continuation continuation);

    Object getDirectDebitStatus(Continuation continuation);

    Object getCreditScore(Continuation continuation);

    Object updateAlveRioPage(AlveRioPage alveRioPage, Continuation continuation);

    void logout();

    /**
     * The raw Map lets any key and value types through unchecked at compile time, and the call
     * returns directly with no continuation.
     */
    void trackEvent(String eventName, Map properties);

    Object getAccountDetails(String accountId, Continuation continuation);

    Object getFasterPaymentsStatus(Continuation continuation);

    /**
     * Sort code and account number are strings, so leading zeros pass through unchanged.
     */
    Object getFasterPaymentsPayee(String sortCode, String accountNumber, Continuation continuation);

    Object getAccountNumber(String accountId, Continuation continuation);

    Object getCardNameOptions(Continuation continuation);

    Object getAlveRioPages(Continuation continuation);

    Object requestChatAuthCode(ChatAuthCodeRequest chatAuthCodeRequest, Continuation continuation);

    /**
     * In the OTP calls, sendOtp and resendOtp take request objects, while getOtpStatus and
     * verifyOtp are keyed by an otpReference string that names one OTP.
     */
    Object sendOtp(SendOTPRequestData sendOTPRequestData, Continuation continuation);

    Object getOtpStatus(String otpReference, Continuation continuation);

    Object resendOtp(ResendOTPRequestData resendOTPRequestData, Continuation continuation);

    Object verifyOtp(String otpReference, PasscodeOtpInput passcodeOtpInput, Continuation continuation);

    Object getNotificationPreferences(Continuation continuation);

    Object updateNotificationPreferences(NotificationPreferencesUpdateRequest notificationPreferencesUpdateRequest, Continuation continuation);

    Object getDeviceStatus(Continuation continuation);

    Object getAuthCodeStatus(Continuation continuation);

    Object verifyPendingTransaction(VerifyPendingAuthorisationTransactionRequest verifyPendingAuthorisationTransactionRequest, Continuation continuation);

    /**
     * Account-scoped variant of verifyPasscode, taking the same PasscodeInput plus an account id.
     */
    Object verifyPasscodeForAccount(String accountId, PasscodeInput passcodeInput, Continuation continuation);
}
