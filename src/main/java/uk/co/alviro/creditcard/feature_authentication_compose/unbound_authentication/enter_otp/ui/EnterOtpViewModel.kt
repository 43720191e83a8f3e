/*
 * Runs the one-time-passcode step of sign-in and keeps the screen's state as a Compose State of
 * EnterOtpUiState. restoreState loads OtpDetails into the session and passcode fields. A submit
 * builds a request from those fields and the typed code, signs in, then runs a fixed series of
 * post-login steps. It ends by publishing a BiometricsOutcome.Success action for the UI. Here,
 * sessionData is set only by restoreState and by a successful resend, so without either, submit
 * and resend stop with OtpError.Expired. Every failure goes through mapError into the state's
 * error, which the UI later clears with dismissError, while hideLoading clears the pending action.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import auth.StringResourceIds
import passcode.PasscodeOtpInput as PasscodeOtpInput2
import app.core2.DeviceBinder2
import app.core2.FingerprintKeyManager
import app.enterotp.state.BiometricsOutcome
import app.enterotp.state.EnterOtpUiState
import app.enterotp.state.OtpError
import login.OtpDetails
import kotlinx.coroutines.launch
import app.config.FeatureToggles
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import resources.ResourcesHelper
import appstate.AppStateContract
import launcher.ActivityLauncher
import uk.co.alviro.creditcard.core.AccountBlocked
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.AccountSuspectedFraud
import uk.co.alviro.creditcard.core.AccountSuspended
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.ResendOTPUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.SignInPasscodeOtpUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.utils.PairsToBundle
import uk.co.alviro.creditcard.feature_authentication_compose.utils.toDigits
import uk.co.alviro.creditcard.feature_authentication_compose.utils.SuspendTask
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AppResetUseCase
import uk.co.alviro.creditcard.shared_usecases.BiometricLoginUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnablePushNotificationsUseCase

class EnterOtpViewModel(
    private val analytics: Analytics,
    private val appState: AppStateContract,
    private val navigator: AppNavigator,
    private val signInPasscodeOtpUseCase: SignInPasscodeOtpUseCase,
    private val enablePushNotificationsUseCase: EnablePushNotificationsUseCase,
    private val canShowBiometricPromptUseCase: BiometricLoginUseCase,
    private val reSendOTPUseCase: ResendOTPUseCase,
    private val storeBoundTokenWhenBioEnabledUseCase: EnableFeaturesUseCase,
    private val incrementBioCancelCountUseCase: AppResetUseCase,
    private val resourcesHelper: ResourcesHelper,
    private val googlePayManager: PaymentSheetRepository,
    private val deviceBinder: DeviceBinder2,
    private val integrityVerifier: SuspendTask,
    private val permissions: PermissionsProvider,
    private val featureToggles: FeatureToggles,
    private val bundler: PairsToBundle,
    private val remoteConfig: RemoteConfig,
    private val biometricComponent: FingerprintKeyManager
) : BaseViewModel() {

    /**
     * Only this class writes the state; each update copies the current value so fields it does not
     * name keep their values.
     */
    private val mutableUiState = mutableStateOf(EnterOtpUiState())
    val uiState: State<EnterOtpUiState> = mutableUiState

    /**
     * A resend replaces both values with those the server returns.
     */
    var canResend: Boolean = false
    var sessionData: String? = null

    /**
     * These three feed buildOtpRequest; while they keep their empty defaults, the request carries
     * an empty digit list.
     */
    private var otpInput: String? = null
    private var otpSplitIndices: Array<Int> = arrayOf()
    private var otpPrefix = ""

    /**
     * The screen is tracked on every call, but a null otpDetails leaves all fields and the UI
     * state untouched.
     */
    fun restoreState(otpDetails: OtpDetails?) {
        analytics.trackScreen("LoginPSD2OTP")
        otpDetails?.apply {
            // The qualified this is needed because OtpDetails has members with the same names as
            // these fields.
            this@EnterOtpViewModel.canResend = resendOtpAvailable
            this@EnterOtpViewModel.sessionData = this.sessionData
            otpSplitIndices = passcodeIndexes
            otpPrefix = passcodeKey
            otpInput = passcodeValue
            mutableUiState.value = uiState.value.copy(
                showNeedHelp = isAccountLockNeeded(invalidAttempts),
                phoneLastDigits = " ${otpDetails.selectedPhoneLast4Digits}",
                brandLogoContentDescription = resourcesHelper.getFormattedString(
                    StringResourceIds.brandLogoContentDescription,
                    remoteConfig.getBrandName()
                ),
                biometricsMessage = resourcesHelper.getFormattedString(
                    StringResourceIds.biometricsMessage,
                    remoteConfig.getBrandName()
                ),
            )
        }
    }

    /**
     * The caller decides whether the button is enabled; the value is stored as given, without
     * checks.
     */
    fun onOtpChanged(value: String, enabled: Boolean) {
        mutableUiState.value = uiState.value.copy(otpValue = value, ctaEnabled = enabled)
    }

    /**
     * The activity is finished only if the context is an Activity; any other context just
     * navigates.
     */
    fun navigateToNextScreenAfterPasscode(context: Context) {
        viewModelScope.launch {
            navigator.navigateToStartup(context)
            (context as? Activity)?.finish()
        }
    }

    fun onOtpReceived(receivedOtp: String?) {
        // Takes the first run of six digits from the received message
        val value = receivedOtp?.let {
            val pattern = Regex("(\\d{6})")
            pattern.find(it)?.value
        }.orEmpty()
        // A null message or one without six digits in a row gives an empty code, which is still
        // submitted; "code 1234567" gives "123456".
        mutableUiState.value = uiState.value.copy(otpValue = value)
        // A received code is submitted at once, with no tap from the user.
        submitOtp()
    }

    fun onResendClicked() {
        analytics.trackEvent("LoginPSD2OTP", "Resend")
        // When a resend is not allowed, no request is made and the Offline error is shown instead.
        if (canResend) {
            clearOtpInput()
            resendOtp()
        } else {
            mutableUiState.value = uiState.value.copy(error = OtpError.Offline)
        }
    }

    fun onBiometricEnabled(context: Context) {
        // The key is created and features enabled before navigating, so they are in place for the
        // next screen.
        biometricComponent.createKey()
        storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)
        navigateToNextScreenAfterPasscode(context)
    }

    fun onBiometricCancelled(context: Context) {
        // Cancelling biometrics calls clearAppData before the same navigation as the enabled path.
        incrementBioCancelCountUseCase.clearAppData(Unit)
        navigateToNextScreenAfterPasscode(context)
    }

    fun submitOtp() {
        analytics.trackEvent("LoginPSD2OTP", "Continue")
        viewModelScope.launch {
            try {
                // On success, loading is not reset here; it stays true alongside the Success
                // action until hideLoading runs.
                mutableUiState.value = uiState.value.copy(loading = true)
                // When sessionData is null, buildOtpRequest gives null and the coroutine stops
                // loading, reports Expired and returns here without calling verifyPasscode.
                val passcodeOtp = buildOtpRequest() ?: run {
                    mutableUiState.value =
                        uiState.value.copy(loading = false, error = OtpError.Expired)
                    return@launch
                }
                // Only failures from this call and from building the request reach the catch
                // below, because handleSignInSuccess handles its own exceptions.
                signInPasscodeOtpUseCase.execute(passcodeOtp)
                handleSignInSuccess()
            } catch (error: Exception) {
                // A failed sign-in wipes the typed code as well as showing the mapped error.
                mutableUiState.value =
                    uiState.value.copy(otpValue = "", loading = false, error = mapError(error))
            }
        }
    }

    /**
     * These steps run in order, and the first one that throws skips all later ones, including the
     * biometrics action.
     */
    private suspend fun handleSignInSuccess() {
        try {
            appState.onSuccessfulLogin()
            enablePushNotificationsUseCase.enable(false)
            deviceBinder.bindDevice()
            integrityVerifier.run()
            googlePayManager.cancelPayment()
            val canUseBiometric = canUseBiometrics()
            mutableUiState.value =
                uiState.value.copy(action = BiometricsOutcome.Success(canUseBiometric))
        } catch (error: Exception) {
            mutableUiState.value = uiState.value.copy(loading = false, error = mapError(error))
            // On a Connection failure the typed code is kept so the user can retry; any other
            // failure clears it.
            if (error !is Connection) {
                clearOtpInput()
            }
        }
    }

    fun switchUser() {
        viewModelScope.launch {
            appState.switchUser()
        }
    }

    fun openUnlockAccount(
        activity: Activity,
        unlockAccountLauncher: ManagedActivityResultLauncher<Intent, *>
    ) {
        val title = resourcesHelper.getString(StringResourceIds.unlockAccountTitle)
        // The URL comes from remote config under "unlock_account", and the flags travel to the
        // opened screen in the bundle.
        val bundle = bundler.toBundle(
            listOf(
                "url" to remoteConfig.getUrl("unlock_account"),
                "title" to title,
                "EXTRA_REQUIRES_AUTH" to false,
                "EXTRA_IS_ORION_APP" to false,
                "EXTRA_SHOULD_LISTEN_CHAT_STATE" to true,
            )
        )
        // The listener sends the destination's intent through the Compose launcher, so its result
        // comes back to the caller's registered callback.
        navigator.navigateForResult(
            activity,
            AppNavigator.Destination.UNLOCK_ACCOUNT,
            bundle,
            UnlockAccountResultListener(unlockAccountLauncher)
        )
    }

    private fun resendOtp() {
        viewModelScope.launch {
            try {
                mutableUiState.value = uiState.value.copy(loading = true)
                // The local copy is the value sent to the server even though the field may be
                // replaced below.
                val sessionData = sessionData ?: run {
                    mutableUiState.value =
                        uiState.value.copy(loading = false, error = OtpError.Expired)
                    return@launch
                }
                val data = reSendOTPUseCase.resendOtp(sessionData)
                this@EnterOtpViewModel.canResend = data.canResend
                this@EnterOtpViewModel.sessionData = data.sessionData
                // A successful resend resets the action to Unspecified, which drops any biometrics
                // outcome still pending.
                mutableUiState.value =
                    uiState.value.copy(loading = false, action = BiometricsOutcome.Unspecified)
            } catch (error: Exception) {
                mutableUiState.value = uiState.value.copy(loading = false, error = mapError(error))
            }
        }
    }

    fun dismissError() {
        mutableUiState.value = uiState.value.copy(error = null)
    }

    fun openWrongOtpHelp(context: Context) {
        analytics.trackEvent("LoginPSD2OTP", "UnauthenticatedChatWrongOTPPasscode")
        // The chat screen receives a string resource naming the wrong-code engagement.
        val bundle = bundler.toBundle(
            listOf(
                Pair(
                    "extra_chat_engagement_attribute",
                    resourcesHelper.getString(StringResourceIds.wrongOtpChatEngagement)
                )
            )
        )
        navigator.navigateTo(context, AppNavigator.Destination.MORE_ACTIVITY, bundle)
    }

    fun openMoreHelp(context: Context) {
        analytics.trackEvent("LoginPSD2OTP", "MoreHelp")
        navigator.navigateTo(context, AppNavigator.Destination.MORE_ACTIVITY)
    }

    /**
     * The URL comes from remote config under "contact_us", and the title from string resources.
     */
    fun openContactUs(context: Context) {
        val bundle = bundler.toBundle(
            listOf(
                "url" to remoteConfig.getUrl("contact_us"),
                "title" to resourcesHelper.getString(StringResourceIds.contactUsTitle),
                "EXTRA_REQUIRES_AUTH" to false
            )
        )
        navigator.navigateTo(context, AppNavigator.Destination.OPEN_CONTACT_US, bundle)
    }

    fun hideLoading() {
        // The pending action is consumed with the loading state.
        mutableUiState.value = uiState.value.copy(loading = false, action = null)
    }

    fun logError(error: Exception) {
        // A null exception message is formatted as an empty string.
        analytics.logException(
            error,
            resourcesHelper.getFormattedString(StringResourceIds.otpErrorMessage, error.message.orEmpty())
        )
    }

    private fun mapError(error: Exception): OtpError {
        return when (error) {
            is InvalidRequest -> OtpError.InvalidRequest(error.remainingAttempts ?: 0)
            is AccountLocked -> OtpError.NetworkFailure
            is AccountBlocked -> OtpError.Timeout
            is AccountSuspended -> OtpError.Generic
            is AccountPasscodeLocked -> OtpError.Locked
            is AccountSuspectedFraud -> OtpError.ServerError
            else -> OtpError.Expired
        }
    }

    private fun canUseBiometrics(): Boolean {
        // True only when the use case allows biometric login and the toggle reports biometrics as
        // not enabled.
        return canShowBiometricPromptUseCase.isBiometricLoginAllowed(Unit) &&
            !featureToggles.isBiometricEnabled()
    }

    private fun clearOtpInput() {
        mutableUiState.value = uiState.value.copy(otpValue = "")
    }

    private fun isAccountLockNeeded(invalidAttempts: Int): Boolean {
        // For example, 3 invalid attempts show the help link when unbound auth is permitted, while
        // 2 attempts never do.
        return invalidAttempts > 2 && permissions.isUnboundAuthEnabled()
    }

    private fun buildOtpRequest(): PasscodeOtpInput2? {
        // The code is read from the UI state at call time, so it is whatever was last stored by
        // typing or SMS.
        val otpValue = uiState.value.otpValue
        // Both the stored input and the prefix must be non-empty before the input is split at
        // otpSplitIndices into digits.
        val digits = if (otpInput.isNullOrEmpty() || otpPrefix.isEmpty()) {
            emptyList()
        } else {
            otpInput?.let { it.toDigits(otpSplitIndices) } ?: emptyList()
        }

        // The digits are worked out first, but a missing session still makes the whole request
        // null.
        val sessionData = sessionData ?: return null
        return PasscodeOtpInput2(digits, otpPrefix, sessionData, otpValue)
    }

    /**
     * Adapts the navigator's ActivityLauncher interface to a Compose result launcher.
     */
    class UnlockAccountResultListener(
        private val unlockAccountLauncher: ManagedActivityResultLauncher<Intent, *>
    ) : ActivityLauncher {

        override fun launch(intent: Intent) {
            unlockAccountLauncher.launch(intent)
        }
    }
}
