/*
 * Runs the passcode sign-in screen for a bound device. It loads which passcode digit positions to
 * ask for, offers biometric sign-in when it is allowed, submits either a passcode or a biometric
 * sign-in, and maps failures to on-screen error types. All screen data lives in one Compose state
 * object, and each method replaces it with an updated copy. onScreenEntered must run first: it
 * builds the biometric authenticator from the activity and then fetches the digits, and that fetch
 * is what sets passcodeKey. Both sign-in paths end in onSignInSuccess, which publishes
 * biometricsResult; onBiometricsAccepted or onBiometricsCancelled then navigate on.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import auth.StringResourceIds
import app.passcode.BiometricsResult
import app.passcode.EnterPasscodeBoundState
import app.core2.DeviceBinder2
import app.core2.FingerprintKeyManager
import app.passcode3.PasscodePayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.FeatureToggles
import app.permissions.RemoteConfig
import resources.ResourcesHelper
import appstate.AppStateContract
import uk.co.alviro.creditcard.core.AccountBlocked
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountNotFound
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.AccountPasswordLocked
import uk.co.alviro.creditcard.core.AccountSuspended
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.Unauthorised
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.model.BoundErrorType
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases.GetPasscodeDigitsUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases.SignInBiometricUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases.SignInPasscodeUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.utils.AuthResult
import uk.co.alviro.creditcard.feature_authentication_compose.utils.BiometricsAuthenticator
import uk.co.alviro.creditcard.feature_authentication_compose.utils.PairsToBundle
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AppResetUseCase
import uk.co.alviro.creditcard.shared_usecases.BiometricLoginUseCase
import uk.co.alviro.creditcard.shared_usecases.DisableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnablePushNotificationsUseCase

class EnterPasscodeBoundViewModel(private val getDigitsUseCase: GetPasscodeDigitsUseCase, private val signInPasscodeUseCase: SignInPasscodeUseCase, private val signInBiometricUseCase: SignInBiometricUseCase, private val incrementBioCancelCountUseCase: AppResetUseCase, private val resetBioStateUseCase: DisableFeaturesUseCase, private val appState: AppStateContract, private val featureToggles: FeatureToggles, private val deviceBinder: DeviceBinder2, private val analytics: Analytics, private val storeBoundTokenWhenBioEnabledUseCase: EnableFeaturesUseCase, private val enablePushNotificationsUseCase: EnablePushNotificationsUseCase, private val canShowBiometricPromptUseCase: BiometricLoginUseCase, private val remoteConfig: RemoteConfig, private val navigator: AppNavigator, private val resourcesHelper: ResourcesHelper, private val bundler: PairsToBundle, private val biometricComponent: FingerprintKeyManager) : BaseViewModel() {
    /**
     * The only writable copy of the screen state; uiState below exposes the same object as
     * read-only State.
     */
    private val mutableState = mutableStateOf(EnterPasscodeBoundState())
    val uiState: State<EnterPasscodeBoundState> = mutableState
    /**
     * Set only when onScreenEntered gets a non-null activity. Every use goes through ?., so
     * without an activity, biometric prompts and cancels are skipped without error.
     */
    private var authenticator: BiometricsAuthenticator? = null
    /**
     * Assigned only after getPasscodeDigits succeeds. If it is read earlier in
     * onPasscodeSubmitted, the exception is caught there and shown as GENERIC_ERROR.
     */
    lateinit var passcodeKey: String

    /**
     * Callback handed to BiometricsAuthenticator. Cancelled changes nothing, Failed only logs an
     * analytics event, Error goes to the lockout handling, and Success starts the biometric
     * sign-in.
     */
    private fun handleBiometricAuthResult(result: AuthResult) {
        when (result) {
            is AuthResult.Cancelled -> { /* Do nothing */
            }
            is AuthResult.Error -> {
                handleBiometricFailure(result)
            }
            is AuthResult.Failed -> {
                trackSubmitBiometrics()
            }
            is AuthResult.Success -> {
                onBiometricsSuccess()
            }
        }
    }

    private fun getPasscodeDigits() {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            try {
                val digits = getDigitsUseCase.execute(Unit)
                // Biometrics are offered only when both the stored toggle and the fingerprint
                // hardware allow it.
                val showBiometrics = featureToggles.isBiometricEnabled() && biometricComponent.isFingerprintAvailable()

                // An invalid key disables the biometric features and surfaces BIOMETRICS_CHANGED.
                // biometricsEnabled still follows showBiometrics.
                val keyInvalid = if (showBiometrics) {
                    val invalid = biometricComponent.isKeyInvalid()
                    if (invalid) {
                        resetBioStateUseCase.disableFeatures(Unit)
                    }
                    invalid
                } else {
                    false
                }

                // The whole state update is one copy, so the UI never sees new digits paired with
                // the old loading flag.
                mutableState.value = mutableState.value.copy(
                    passcodeLength = digits.passcodeLength,
                    enabledFieldsArray = digits.passcodeIndexes.toTypedArray(),
                    isLoading = false,
                    biometricsEnabled = showBiometrics,
                    error = if (keyInvalid) BoundErrorType.BIOMETRICS_CHANGED else null
                )

                passcodeKey = digits.passcodeKey

                // The prompt opens by itself only after the state and passcodeKey are in place.
                if (showBiometrics) {
                    authenticator?.authenticate()
                }
            } catch (e: Exception) {
                // Unauthorised goes to switching user rather than showing an error; every other
                // exception clears the entry and shows GENERIC_ERROR.
                when (e) {
                    is Unauthorised -> {
                        switchUser()
                    }
                    else -> {
                        mutableState.value = mutableState.value.copy(passcodeValue = "", isLoading = false, error = BoundErrorType.GENERIC_ERROR)
                    }
                }
            }
        }
    }

    private fun openResetPasscode(context: android.content.Context) {
        navigator.navigateTo(context, AppNavigator.Destination.PASSCODE_LOCKED, bundler.toBundle(listOf("url" to remoteConfig.getUrl("reset_passcode"), "title" to resourcesHelper.getString(StringResourceIds.resetPasscodeTitle))))
    }

    /**
     * Every sign-in failure clears the typed passcode and the loading flag. Exception types not
     * listed here fall through to GENERIC_ERROR.
     */
    private fun applySignInError(e: Exception) {
        mutableState.value = mutableState.value.copy(passcodeValue = "", isLoading = false, error = when (e) {
            is InvalidRequest -> BoundErrorType.INVALID_REQUEST
            is AccountLocked -> BoundErrorType.ACCOUNT_LOCKED
            is AccountBlocked -> BoundErrorType.ACCOUNT_BLOCKED
            is AccountNotFound -> BoundErrorType.ACCOUNT_NOT_FOUND
            is AccountPasswordLocked -> BoundErrorType.ACCOUNT_PASSWORD_LOCKED
            is AccountPasscodeLocked -> BoundErrorType.ACCOUNT_PASSCODE_LOCKED
            is AccountSuspended -> BoundErrorType.ACCOUNT_SUSPENDED
            else -> BoundErrorType.GENERIC_ERROR
        })

        // A passcode or password lock turns biometrics off both in the stored toggle and on the
        // current screen.
        if (e is AccountPasscodeLocked || e is AccountPasswordLocked) {
            featureToggles.setBiometricEnabled(false)
            mutableState.value = mutableState.value.copy(biometricsEnabled = false)
        }
    }

    /**
     * Runs inside the caller's coroutine. If any step here throws, the error goes through
     * applySignInError, so a sign-in that already succeeded can still end in an error state.
     */
    private suspend fun onSignInSuccess() {
        try {
            appState.onSuccessfulLogin()
            enablePushNotificationsUseCase.enable(false)

            // For example, if biometric login is allowed and the toggle is still off, the state
            // gets Success(true); if the toggle is already on, it gets Success(false).
            val showBiometricsPrompt = shouldShowBiometricPrompt()
            mutableState.value = mutableState.value.copy(biometricsResult = BiometricsResult.Success(showBiometricsPrompt))
        } catch (e: Exception) {
            applySignInError(e)
        }
    }

    fun onScreenEntered(activity: FragmentActivity?) {
        analytics.trackScreen("Passcode")
        if (activity != null) {
            authenticator = BiometricsAuthenticator(activity, biometricComponent, ::handleBiometricAuthResult)
        }
        // Each time the screen is entered, the typed passcode is cleared and the title and help
        // text are rebuilt with the brand name from remote config.
        mutableState.value = mutableState.value.copy(passcodeValue = "", title = resourcesHelper.getFormattedString(StringResourceIds.passcodeTitle, remoteConfig.getBrandName()), helpText = resourcesHelper.getFormattedString(StringResourceIds.passcodeHelpText, remoteConfig.getBrandName()))
        getPasscodeDigits()
    }

    private fun switchUser() {
        viewModelScope.launch {
            appState.switchUser()
        }
    }

    fun onForgotPasscodeTapped(context: android.content.Context) {
        analytics.trackEvent("Passcode", "ForgotPasscode")
        openResetPasscode(context)
    }

    fun onPasscodeDigitsRequested() {
        getPasscodeDigits()
    }

    fun openForgotPasscode(context: Context) {
        analytics.trackEvent("Passcode", "ForgotPasscode")
        openResetPasscode(context)
    }

    fun openPasscodeHelp(context: Context) {
        analytics.trackEvent("Passcode", "PasscodeHelp")
        navigator.navigateTo(context, AppNavigator.Destination.MORE_ACTIVITY)
    }

    fun onShowBiometrics() {
        analytics.trackEvent("Passcode", "ShowBiometrics")

        authenticator?.authenticate()
    }


    /**
     * The caller decides whether the submit button is enabled.
     */
    fun onPasscodeChanged(value: String, isCTAEnabled: Boolean) {
        mutableState.value = mutableState.value.copy(
            passcodeValue = value,
            isCTAEnabled = isCTAEnabled,
        )

        // Only INVALID_REQUEST clears as soon as the user types. For example, typing "4" after
        // that error removes it, while an ACCOUNT_LOCKED error stays until clearErrorType is
        // called.
        if (mutableState.value.error == BoundErrorType.INVALID_REQUEST && value.isNotEmpty()) {
            clearErrorType()
        }
    }

    /**
     * The biometric opt-in prompt is shown only when biometric login is allowed and biometrics are
     * not already enabled.
     */
    private fun shouldShowBiometricPrompt() = canShowBiometricPromptUseCase.isBiometricLoginAllowed(Unit) && !featureToggles.isBiometricEnabled()

    fun openUnlockAccount(context: Context) {
        navigator.navigateTo(context, AppNavigator.Destination.PASSCODE_URL_UNLOCK, bundler.toBundle(listOf("url" to remoteConfig.getUrl("unlock_account"), "title" to resourcesHelper.getString(StringResourceIds.unlockAccountTitle))))
    }

    fun trackSubmitBiometrics() {
        analytics.trackEvent("Passcode", "SubmitBiometrics")
    }

    fun onBiometricsSuccess() {
        analytics.trackEvent("Biometrics_Successful")
        analytics.trackEvent("Passcode", "SubmitBiometrics")
        // The prompt is cancelled before the sign-in request starts.
        authenticator?.cancel()
        signInWithBiometrics()
    }

    fun handleBiometricFailure(result: AuthResult.Error) {
        analytics.trackEvent("Biometrics_Unsuccessful")

        // Codes other than 7 and 9 only produce the analytics event. A permanent lockout hides
        // biometrics for this screen only, because the stored toggle is left unchanged and the
        // next digit fetch can show them again.
        when (result.code) {
            // BiometricPrompt.ERROR_LOCKOUT
            7 -> {
                mutableState.value = mutableState.value.copy(error = BoundErrorType.BIOMETRICS_LOCKOUT_TEMPORARY)
            }
            // BiometricPrompt.ERROR_LOCKOUT_PERMANENT
            9 -> {
                mutableState.value = mutableState.value.copy(
                    biometricsEnabled = false
                )
            }
        }
    }

    /**
     * Both this method and onBiometricsCancelled run their use case before navigating.
     */
    fun onBiometricsAccepted(context: Context) {
        storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)

        navigateToNextScreen(context)
    }

    fun onBiometricsCancelled(context: Context) {
        incrementBioCancelCountUseCase.clearAppData(Unit)

        navigateToNextScreen(context)
    }

    fun navigateToNextScreen(context: Context) {
        // Navigation runs on the main dispatcher. The current screen is finished only when the
        // context is an Activity.
        viewModelScope.launch(Dispatchers.Main) {
            navigator.navigateToStartup(context)
            (context as? Activity)?.finish()
        }
    }

    fun onSwitchUser() {
        analytics.trackEvent("Passcode", "SwitchUser")
        switchUser()
    }

    fun onPasscodeSubmitted() {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // Each character is parsed on its own, so "472" becomes [4, 7, 2]. Any non-digit, as
            // in "4a2", makes the whole array empty instead of failing the launch.
            val passcodeChars: Array<Int?> = try {
                mutableState.value.passcodeValue.map { it.toString().toInt() }.toTypedArray()
            } catch (e: Exception) {
                emptyArray()
            }

            try {
                // The enabled field indexes are sent with the digits so they can be matched to the
                // requested positions.
                val passcodePayload = PasscodePayload(mutableState.value.enabledFieldsArray.toIntArray(), passcodeChars, passcodeKey)
                signInPasscodeUseCase.execute(passcodePayload)
                analytics.trackEvent("Passcode_Successful")

                // The passcode path calls bindDevice, while the biometric path calls
                // bindOrValidateDevice. Either way, a binding failure is handled like a sign-in
                // failure.
                deviceBinder.bindDevice()

                // The bound token is stored only when biometrics are already enabled; otherwise it
                // waits for onBiometricsAccepted.
                if (featureToggles.isBiometricEnabled()) {
                    storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)
                }

                onSignInSuccess()
            } catch (e: Exception) {
                analytics.trackEvent("Passcode_Unsuccessful")
                applySignInError(e)
            }
        }
    }

    /**
     * Clears only biometricsResult. The error field is cleared by clearErrorType.
     */
    fun clearError() {
        mutableState.value = mutableState.value.copy(biometricsResult = null)
    }

    fun signInWithBiometrics() {
        viewModelScope.launch {
            try {
                // Loading is set inside the try block, so applySignInError always resets it when a
                // step fails.
                mutableState.value = mutableState.value.copy(isLoading = true)

                signInBiometricUseCase.execute(Unit)
                deviceBinder.bindOrValidateDevice()

                onSignInSuccess()
            } catch (e: Exception) {
                applySignInError(e)
            }
        }
    }

    fun openContactUs(context: Context) {
        // Unlike the other web pages opened here, this bundle also passes EXTRA_REQUIRES_AUTH as
        // false.
        navigator.navigateTo(context, AppNavigator.Destination.OPEN_CONTACT_US, bundler.toBundle(listOf("url" to remoteConfig.getUrl("contact_us"), "title" to resourcesHelper.getString(StringResourceIds.contactUsTitle), "EXTRA_REQUIRES_AUTH" to false)))
    }

    fun clearErrorType() {
        mutableState.value = mutableState.value.copy(error = null)
    }

}
