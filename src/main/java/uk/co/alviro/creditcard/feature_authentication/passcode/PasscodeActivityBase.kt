/*
 * Drives a passcode and biometric sign-in screen: it links a PasscodeViewModel's LiveData streams
 * to abstract UI hooks that subclasses supply, runs biometric prompts through an Authenticator,
 * and turns errors into dialogs. setupViewModel reads customTransition and initialStep when it is
 * called, so subclasses must set those first. Control runs from loadPasscodeDigits through
 * digitsState to either a biometric prompt or passcode entry; a prompt result goes back to the
 * view model via handleResult, whose biometricState and stepUpState end in onSignInSuccess or
 * finishWithSuccess. onResume decides whether to move straight on, hand over to login, or stay,
 * using notification fields that readNotificationExtras and resetNotificationState also change.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.core2.FingerprintKeyManager
import app.passcode3.InterestSource
import app.permissions.RemoteConfig
import resources.R
import appstate.AppStateContract
import uk.co.alviro.creditcard.core.AccountBlocked
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountNotFound
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.AccountPasswordLocked
import uk.co.alviro.creditcard.core.AccountSuspended
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unauthorised
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType
import uk.co.alviro.creditcard.core.utils.isKeyboardHidden
import uk.co.alviro.creditcard.core.utils.showNegativeConfirmationDialog
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeViewModel.BiometricState
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeViewModel.DigitsState
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeViewModel.StepUpState
import uk.co.alviro.creditcard.navigation.AppNavigator

abstract class PasscodeActivityBase : ViewModelActivity() {

    protected lateinit var passcodeViewModel: PasscodeViewModel
    /**
     * Assigned only in showBiometricAuthPrompt, and a new instance each time; cancelBiometricAuth
     * checks isInitialized so cancelling before any prompt does not throw.
     */
    private lateinit var authenticator: Authenticator

    protected lateinit var remoteConfig: RemoteConfig
    protected lateinit var biometricComponent: FingerprintKeyManager
    protected lateinit var appStateStore: AppStateContract

    lateinit var brandConfig: InterestSource

    protected val screenName = "Passcode"
    /**
     * When true, onResume never moves straight on and finish plays the close-exit-down animation;
     * it is also passed to setBioOptionState.
     */
    protected var customTransition: Boolean = false
    protected var initialStep: Int = 0

    /**
     * True only when both notificationType and notificationUrl are non-null.
     */
    protected var hasNotification: Boolean = false
    protected var notificationType: String? = null
    protected var notificationUrl: String? = null

    /**
     * Records whether onBiometricsStateChanged chose biometrics; retryBiometricsPrompt passes it
     * to showPasscodeEntry.
     */
    private var biometricsRequested = false

    abstract fun showError()

    abstract fun dismissDialogs()

    abstract fun cancelBiometrics()

    abstract fun showPasscodeEntry(showBiometricBtn: Boolean)

    abstract fun showBiometricsUnavailable()

    abstract fun setLoadingVisible(isLoading: Boolean)

    abstract fun onSignInSuccess(offerBiometrics: Boolean)

    abstract fun setBiometricPromptActive(isActive: Boolean)

    abstract fun setKeypadEnabled(isEnabled: Boolean)

    abstract fun showBiometricsLockout()

    abstract fun setBiometricButtonEnabled(isEnabled: Boolean)

    abstract fun setKeypadDigits(digitIndex: IntArray, keyboardDigitsLength: Int)

    abstract fun goToNextScreen()

    abstract fun showInvalidRequestError()

    abstract fun showAccountNotFoundError()

    abstract fun showAccountBlockedError()

    abstract fun showAccountSuspendedError()

    abstract fun showAccountLockedError()

    abstract fun showPasscodeLockedError()

    protected fun openContactUs() {
        val bundle = bundleOf(
            EXTRA_URL to remoteConfig.getUrl(CONFIG_CONTACT_US),
            EXTRA_TITLE to getString(R.string.contact_us),
            EXTRA_REQUIRES_AUTH to false
        )

        navigator.navigateTo(this, AppNavigator.Destination.OPEN_CONTACT_US, bundle)
    }

    protected fun showDialog(
        titleId: Int?,
        messageId: Int?,
        positiveButtonRes: Int? = null,
        negativeButtonRes: Int? = null,
        onPositiveButtonClicked: () -> Unit = {}
    ) = showAlertDialog(titleId, messageId, positiveButtonRes, negativeButtonRes, onPositiveButtonClicked)

    protected fun showMessageDialog(
        title: String?,
        message: String?,
        positiveButtonRes: Int? = null,
        negativeButtonRes: Int? = null,
        onPositiveButtonClicked: () -> Unit = {},
        onNegativeButtonClicked: () -> Unit = {}
    ) = showAlertDialog(title, message, positiveButtonRes, negativeButtonRes, onPositiveButtonClicked, onNegativeButtonClicked)

    /**
     * Unlike showDialog, the primary button resource is required here.
     */
    protected fun showConfirmationDialog(
        messageTitle: Int?,
        messageBody: Int?,
        primaryButton: Int,
        secondaryButton: Int? = null,
        onPrimary: () -> Unit = {}
    ) = showAlertDialog(messageTitle, messageBody, primaryButton, secondaryButton, onPrimary)

    protected fun openWebPage(url: String, flags: List<Int>) {
        navigator.navigateToUrl(url, flags, this)
    }

    protected fun setupViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance while the activity's
        // ViewModelStore lives, so observers attach to existing state.
        passcodeViewModel = ViewModelProvider(this, viewModelFactory).get(PasscodeViewModel::class.java)
        passcodeViewModel.also { viewModel ->
            viewModel.setBioOptionState(customTransition, initialStep)
            viewModel.loadPasscodeDigits()

            viewModel.events.observe(this, {
                // Only an explicit true shows the error; false leaves the screen as it is.
                if (it == true) showError()
            })

            viewModel.digitsState.observe(this, {
                when (it) {
                    is DigitsState.Loading -> setKeypadEnabled(it.isLoading)
                    is DigitsState.Error -> handleAuthError(it.error)
                    is DigitsState.Success -> {
                        onBiometricsStateChanged(it.indexes, it.length, it.canShowBioOption)
                        // Runs after onBiometricsStateChanged, so the keypad ends disabled
                        // whatever showBiometrics or showPasscodeEntry did to it.
                        setKeypadEnabled(false)
                    }
                }
            })

            viewModel.biometricState.observe(this, {
                when (it) {
                    is BiometricState.Loading -> setLoadingVisible(it.isLoading)
                    is BiometricState.Error -> handleError(it.error)
                    is BiometricState.Success -> onSignInSuccess(it.canShowBioDialog)
                }
            })

            viewModel.stepUpState.observe(this, {
                when (it) {
                    is StepUpState.Loading -> setLoadingVisible(it.isLoading)
                    is StepUpState.Error -> handleError(it.error)
                    is StepUpState.StepUpSuccess -> finishWithSuccess()
                }
            })

            viewModel.scaFailureSignal.observe(this, {
                // A true signal marks the prompt inactive and cancels any running Authenticator;
                // false is ignored.
                if (it) {
                    setBiometricPromptActive(false)
                    cancelBiometricAuth()
                }
            })

            viewModel.canSubmitPasscode.observe(this, {
                setBiometricButtonEnabled(it)
            })
        }
    }

    protected fun forgotPasscode() {
        analytics.trackEvent(screenName, "ForgotPasscode")

        // The view model's isBioEnabledOnStart value travels under the EXTRA_IS_ORION_APP key.
        val bundle = bundleOf(
            EXTRA_URL to passcodeViewModel.getResetPasscodeUrl(),
            EXTRA_TITLE to getString(R.string.forgot_passcode),
            EXTRA_REQUIRES_AUTH to false,
            EXTRA_IS_ORION_APP to passcodeViewModel.isBioEnabledOnStart
        )

        navigator.navigateTo(this, AppNavigator.Destination.PASSCODE_FORGOT_WEB, bundle)
    }

    protected fun showBiometrics() {
        analytics.trackEvent(screenName, "ShowBiometrics")

        // Clears any prompt the subclass is showing before a new one is started.
        cancelBiometrics()

        // An invalid key resets the view model's biometric state and shows a dialog instead of
        // prompting; the dialog's OK only marks the prompt inactive.
        if (biometricComponent.isKeyInvalid()) {
            passcodeViewModel.resetBioState()
            showBiometricsChangedDialog()
        } else {
            setBiometricPromptActive(true)
            showBiometricAuthPrompt()
        }
    }

    protected fun cancelBiometricAuth() {
        if (::authenticator.isInitialized) {
            authenticator.cancel()
        }
    }

    protected fun readNotificationExtras() {
        val bundle = intent.extras

        // getString returns null for an absent key, so a bundle holding only one of the two keys
        // still leaves hasNotification false.
        if (bundle == null || bundle.isEmpty) {
            notificationType = null
            notificationUrl = null
        } else {
            notificationType = bundle.getString("notificationType")
            notificationUrl = bundle.getString("notificationUrl")
        }

        hasNotification = notificationType != null && notificationUrl != null
    }

    private fun handleBiometricFailure(resultCode: Int) {
        analytics.trackEvent("Biometrics_Unsuccessful")

        // Codes other than these three constants produce only the analytics event above.
        when (resultCode) {
            AUTH_FAILURE_RETRY -> scheduleBiometricsRetry()
            AUTH_FAILURE_UNAVAILABLE -> showBiometricsUnavailable()
            AUTH_FAILURE_LOCKED -> showBiometricsLockout()
        }
    }

    private fun submitBiometrics(result: AuthResult) {
        analytics.trackEvent(screenName, "SubmitBiometrics")
        passcodeViewModel.handleResult(result)
    }

    private fun showBiometricsChangedDialog() {
        showNegativeConfirmationDialog(R.string.bio_key_invalid_title, R.string.bio_key_invalid_detail, R.string.button_okay, null, positiveButton = {
            setBiometricPromptActive(false)
        })
    }

    private fun showBiometricAuthPrompt() {
        // The callback sends every result into handleBiometricAuthResult.
        authenticator = Authenticator(this, biometricComponent) {
            handleBiometricAuthResult(it)
        }
        authenticator.authenticate()
    }

    private fun showNoInternetDialog() {
        analytics.log(LogType.INFO, "No internet")
        // Not cancelable; Try again reloads the digits, which restarts the flow through
        // digitsState.
        showNegativeConfirmationDialog(R.string.dialog_no_internet_title, R.string.dialog_no_internet_detail, R.string.button_try_again, null, positiveButton = {
            passcodeViewModel.loadPasscodeDigits()
        }, isCancelable = false)
    }

    private fun showConnectionErrorDialog() {
        // Connection errors during sign-in offer only OK, unlike the retryable dialog used while
        // loading digits.
        showNegativeConfirmationDialog(R.string.dialog_no_internet_title, R.string.dialog_no_internet_detail, R.string.button_okay, null)
    }

    private fun scheduleBiometricsRetry() {
        // postDelayed takes milliseconds, so the retry runs 400 ms later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ retryBiometricsPrompt() }, BIOMETRIC_RETRY_DELAY)
    }

    private fun retryBiometricsPrompt() {
        // With the keyboard showing, the retry does nothing.
        if (isKeyboardHidden()) {
            showPasscodeEntry(biometricsRequested)
        }
    }

    private fun handleError(error: NewDayException) {
        // Spinner and open dialogs are cleared first; a NewDayException not matched below, such as
        // Unauthorised, ends with nothing more shown.
        setLoadingVisible(false)
        dismissDialogs()

        when (error) {
            is InvalidRequest -> showInvalidRequestError()
            is AccountBlocked -> showAccountBlockedError()
            is AccountLocked -> showAccountLockedError()
            is AccountNotFound -> showAccountNotFoundError()
            is AccountPasswordLocked, is AccountPasscodeLocked -> showPasscodeLockedError()
            is AccountSuspended -> showAccountSuspendedError()
            is Connection -> showConnectionErrorDialog()
        }
    }

    private fun finishWithSuccess() {
        // The result must be set before finish for the caller to receive RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    private fun handleBiometricAuthResult(authResult: AuthResult) {
        // Dismissed is submitted to the view model just like Success, Cancelled only retries after
        // the delay, and only Success also cancels the Authenticator after submitting.
        when (authResult) {
            is AuthResult.Error -> handleBiometricFailure(authResult.code)
            is AuthResult.Cancelled -> scheduleBiometricsRetry()
            is AuthResult.Dismissed -> submitBiometrics(authResult)
            is AuthResult.Success -> {
                analytics.trackEvent("Biometrics_Successful")
                submitBiometrics(authResult)
                cancelBiometricAuth()
            }
        }
    }

    private fun onBiometricsStateChanged(digitIndex: IntArray, keyboardDigitsLength: Int, canShowBiometrics: Boolean) {
        setKeypadDigits(digitIndex, keyboardDigitsLength)

        // Both checks must pass; for example, a device that can authenticate but a false
        // canShowBiometrics gives biometricsRequested false and plain passcode entry.
        if (biometricComponent.canAuthenticate(this) && canShowBiometrics) {
            biometricsRequested = true
            showBiometrics()
        } else {
            biometricsRequested = false
            showPasscodeEntry(biometricsRequested)
        }
    }

    private fun handleAuthError(error: NewDayException) {
        // Handled differently from handleError: Connection gets a retryable dialog, Unauthorised
        // switches user, anything else shows the generic error.
        if (error is Connection) {
            showNoInternetDialog()
        } else if (error is Unauthorised) {
            passcodeViewModel.switchUser()
        } else {
            showError()
        }
    }

    override fun finish() {
        super.finish()
        // The transition is overridden after super.finish so it applies to this closing activity.
        if (customTransition) overridePendingTransition(R.anim.no_anim, R.anim.close_exit_down)
    }

    override fun onBackPressed() {
        // Going through finish keeps the custom exit animation for back presses too.
        finish()
    }

    private fun resetNotificationState() {
        hasNotification = false
        notificationType = null
        notificationUrl = null
        // An empty bundle makes a later readNotificationExtras see bundle.isEmpty and clear both
        // fields.
        intent.replaceExtras(Bundle())
    }

    override fun onNewIntent(intent: Intent) {
        // Without setIntent, onResume and readNotificationExtras would keep reading the extras of
        // the first intent.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        // Any biometric prompt is dropped before the activity pauses.
        cancelBiometrics()
        super.onPause()
    }

    override fun onResume() {
        analytics.trackScreen(screenName)
        super.onResume()

        // Runs goToNextScreen when already authenticated or a notification is pending, but never
        // with customTransition set. Notification state is cleared in every case except when the
        // intent has EXTRA_AUTHENTICATED_WHEN_RECEIVED and no notification is pending.
        if ((appState.currentAuthState() == AppNavigator.AuthState.AUTHENTICATED || hasNotification) && !customTransition) {
            // Example: authenticated, no notification, intent carrying
            // EXTRA_AUTHENTICATED_WHEN_RECEIVED gives false here, so extras stay while
            // goToNextScreen still runs.
            if (!intent.hasExtra(EXTRA_AUTHENTICATED_WHEN_RECEIVED) || intent.hasExtra(EXTRA_AUTHENTICATED_WHEN_RECEIVED) && hasNotification) {
                resetNotificationState()
            }
            goToNextScreen()
        } else if (appState.isAuthenticationRequired()) {
            // Hand over to login, passing on any pending notification
            readNotificationExtras()

            // This local intent shadows the activity's own; a null notification value is put as a
            // null extra.
            val intent = Intent(this, LoginPSD2Activity::class.java)
            intent.putExtra("notificationType", notificationType)
            intent.putExtra("notificationUrl", notificationUrl)
            // SINGLE_TOP with CLEAR_TOP reuses an existing login activity in the task, removing
            // anything above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        // Runs after every branch, including after goToNextScreen or starting login.
        cancelBiometrics()
    }

    companion object {
        private const val EXTRA_AUTHENTICATED_WHEN_RECEIVED = "authenticatedWhenReceived"
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_REQUIRES_AUTH = "EXTRA_REQUIRES_AUTH"
        private const val EXTRA_IS_ORION_APP = "EXTRA_IS_ORION_APP"
        private const val CONFIG_CONTACT_US = "contact_us"
        /**
         * Milliseconds before scheduleBiometricsRetry calls retryBiometricsPrompt.
         */
        private const val BIOMETRIC_RETRY_DELAY = 400L
        /**
         * Compared with AuthResult.Error.code in handleBiometricFailure.
         */
        private const val AUTH_FAILURE_RETRY = 3
        private const val AUTH_FAILURE_LOCKED = 7
        private const val AUTH_FAILURE_UNAVAILABLE = 9
    }
}
