/*
 * Runs the passcode sign-in screen, both as full sign-in and as a step-up check, using
 * passcodeViewModel, navigator, analytics and biometricComponent from PasscodeActivityBase.
 * onCreate reads the step-up flag and request code before super.onCreate, then inflates the
 * binding and wires up the view model and the forgot-passcode button. Digits typed into
 * PasscodeEntryView come back through the PasscodeListener callbacks and go on to
 * passcodeViewModel. The overridden show and set hooks turn results into dialogs, spinner changes
 * or focus moves. After sign-in succeeds, the user may be offered biometrics, and goToNextScreen
 * then opens a notification URL, goes to startup or onboarding, or just finishes, depending on the
 * step-up flag.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode

import acquisition.AcquisitionStateProvider
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.salesforce.marketingcloud.notifications.NotificationMessage
import app.databinding.login.PasscodeScreenBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import resources.AnimResources
import res.AuthLayoutIds
import resources.StringResources
import resources.Styles
import resources.ViewIds
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.setVisible
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.core.utils.toIntegerArray
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.widgets.view.PasscodeEntryView
import uk.co.alviro.creditcard.ui.widgets.view.PasscodeListener

/**
 * Passcode screen used both for full sign-in and for step-up (customTransition);
 * goToNextScreen routes differently for each.
 */
class PasscodeActivityOrion() : PasscodeActivityBase(), PasscodeListener {

    /**
     * Set in onCreate and cleared in onDestroy, so stableBinding only works between those two
     * calls.
     */
    private var binding: PasscodeScreenBinding? = null

    /**
     * Read only by isOnAccountSummary to choose between startup and onboarding after sign-in.
     */
    @Inject
    lateinit var acquisitionStateProvider: AcquisitionStateProvider

    /**
     * Assigned from the binding in onCreate; any hook that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var passcodeEntry: PasscodeEntryView
    /**
     * The invalid-request dialog that is tracked, so it can be dismissed before a new one is
     * built, when its button is clicked, and in onPause; null when none is tracked.
     */
    private var passcodeDialog: AlertDialog? = null

    /**
     * Throws NullPointerException if read before inflation or after onDestroy.
     */
    private val stableBinding
        get() = binding!!

    /**
     * Example: the app is authenticated but the acquisition state is anything other than
     * ACCOUNT_SUMMARY, so this is false and goToNextScreen opens onboarding.
     */
    private val isOnAccountSummary: Boolean
        get() {
            val userState = acquisitionStateProvider.currentState()
            return appState.isAuthenticated() && (userState == OrionState.ACCOUNT_SUMMARY)
        }

    private fun openOnboarding() {
        // Onboarding is told it was reached from passcode activation through the
        // PasscodeActivation flag.
        navigator.navigateTo(
            this, AppNavigator.Destination.ONBOARDING_ACTIVITY, bundleOf(
                "PasscodeActivation" to true,
            )
        )
    }

    private fun openUnlockAccount(@StringRes titleRes: Int) {
        // Clears all WebView cookies, asynchronously and without a callback, before opening the
        // remote-config reset URL under the given title.
        CookieManager.getInstance().removeAllCookies(null)
        val args = bundleOf(
            "url" to remoteConfig.getUrl("reset_passcode_mastercard"),
            "title" to getString(titleRes)
        )
        navigator.navigateTo(this, AppNavigator.Destination.UNLOCK_ACCOUNT_VIEW, args)
    }

    /**
     * Button handler for the account-locked dialog: it closes that dialog and opens the unlock
     * page with the forgot-passcode title.
     */
    private fun onResetDialogButtonClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        openUnlockAccount(StringResources.forgot_passcode_title)
    }

    private fun setupOrionViewModel() {
        // The base setupViewModel runs before passcodeViewModel is bound to the layout and
        // observed.
        setupViewModel()
        binding?.apply {
            setViewModel(passcodeViewModel)
            // Setting a lifecycle owner lets LiveData-backed expressions in the layout update
            // themselves.
            lifecycleOwner = this@PasscodeActivityOrion
        }
        // Each biometricsEvent emission shows the biometric prompt.
        passcodeViewModel.biometricsEvent.observe(this) {
            showBiometrics()
        }
    }

    private fun setupUI() {
        stableBinding.primaryButton.apply {
            gravity = Gravity.END
            // The forgot-passcode button is hidden in step-up mode and shown for full sign-in.
            setVisibilityFromBoolean(!customTransition)
            setOnClickListener {
                onForgotPasscodeClick(it)
            }
        }
    }

    private fun onForgotPasscodeClick(view: View) {
        analytics.trackEvent(screenName, "ForgotPasscode")
        openUnlockAccount(StringResources.unlock_account_title)
    }

    private fun buildPasscodeDialog() {
        // Any dialog already showing is closed before the reference is replaced, so only one
        // invalid-request dialog is ever tracked.
        passcodeDialog?.apply {
            if (isShowing) dismiss()
        }
        passcodeDialog = MaterialAlertDialogBuilder(this, Styles.passcode_dialog_theme)
            .setView(AuthLayoutIds.dialog_invalid_request)
            .show().also { dialog ->
                dialog.findViewById<MaterialButton>(ViewIds.invalid_request_button)?.setOnClickListener { view ->
                    onPasscodeDialogButtonClick(view)
                }
            }
    }

    private fun onPasscodeDialogButtonClick(view: View) {
        // Clears the typed passcode and its view-model value, puts focus back on the first enabled
        // field, then dismisses and forgets the dialog.
        dismissDialogs()
        passcodeEntry.focusFirstEnabledField()
        passcodeDialog?.apply {
            if (isShowing) dismiss()
        }
        passcodeDialog = null
    }

    /**
     * true shows the spinner with the loading message; false hides it.
     */
    private fun showLoading(visible: Boolean) = with(stableBinding.loadingSpinner) {
        if (visible)
            showLoading(StringResources.loading_message)
        else
            hide()
    }

    override fun setLoadingVisible(visible: Boolean) = showLoading(visible)

    override fun setKeypadEnabled(enabled: Boolean) = showLoading(enabled)

    override fun setBiometricButtonEnabled(enabled: Boolean) {
    }

    override fun showAccountNotFoundError() {
        // The primary button opens contact-us; this dialog has no secondary button.
        showConfirmationDialog(
            messageTitle = StringResources.dialog_no_account_title,
            messageBody = StringResources.dialog_no_account_body,
            primaryButton = StringResources.get_help_dialog_button,
            onPrimary = { openContactUs() },
        )
    }

    override fun showAccountSuspendedError() {
        // Unlike the not-found dialog, this one adds a secondary help-link button; the primary
        // button still opens contact-us.
        showConfirmationDialog(
            messageTitle = StringResources.dialog_suspended_account_title,
            messageBody = StringResources.dialog_suspended_account_body,
            primaryButton = StringResources.get_help_dialog_button,
            secondaryButton = StringResources.get_help_link,
            onPrimary = { openContactUs() },
        )
    }

    override fun showAccountBlockedError() {
        showConfirmationDialog(
            messageTitle = StringResources.blocked_account_title,
            messageBody = StringResources.dialog_blocked_account_body,
            primaryButton = StringResources.get_help_dialog_button,
            secondaryButton = StringResources.get_help_link,
            onPrimary = { openContactUs() },
        )
    }

    override fun showAccountLockedError() {
        // This dialog is not stored in passcodeDialog, so onPause does not dismiss it.
        MaterialAlertDialogBuilder(this, Styles.passcode_dialog_theme)
            .setView(AuthLayoutIds.dialog_account_locked)
            .show().also { dialog ->
                dialog.findViewById<MaterialButton>(ViewIds.reset_passcode_button)?.setOnClickListener { view ->
                    onResetDialogButtonClick(dialog, view)
                }
            }
    }

    override fun showPasscodeLockedError() {
        // A locked passcode shows the same dialog as a locked account.
        showAccountLockedError()
    }

    override fun onSignInSuccess(visible: Boolean) {
        // The biometrics offer appears only when visible is true and the device can authenticate;
        // otherwise the flow moves on at once, and both offer buttons also end in goToNextScreen.
        if (visible && biometricComponent.canAuthenticate(this)) {
            stableBinding.offerBiometrics.setVisible()
            // Accepting creates the biometric key, then asks the view model to store the bound
            // token, before moving on.
            stableBinding.offerBiometrics.positiveButtonListener = {
                analytics.trackEvent(screenName, "BiometricsEnable")
                biometricComponent.createKey()
                passcodeViewModel.storeBoundTokenWhenBioEnabled()
                goToNextScreen()
            }
            // Declining increments the view model's biometric cancel count, so the refusal is
            // recorded before moving on.
            stableBinding.offerBiometrics.negativeButtonListener = {
                analytics.trackEvent(screenName, "BiometricsDisable")
                passcodeViewModel.incrementBioCancelCount()
                goToNextScreen()
            }
        } else {
            goToNextScreen()
        }
    }

    override fun setBiometricPromptActive(active: Boolean) {
        if (active) cancelBiometrics()
    }

    override fun showPasscodeEntry(show: Boolean) {
        setBiometricPromptActive(false)
        passcodeEntry.focusFirstEnabledField()
    }

    /**
     * Both biometric failure cases fall back to focusing the passcode entry.
     */
    override fun showBiometricsUnavailable() = resetPasscodeEntry()

    override fun showBiometricsLockout() = resetPasscodeEntry()

    override fun showInvalidRequestError() = buildPasscodeDialog()

    override fun showError() {
        // The error dialog has only a title and one button, which clears the entry and the
        // view-model value and recomputes whether submitting is allowed.
        showConfirmationDialog(
            messageTitle = StringResources.something_went_wrong_title,
            messageBody = null,
            primaryButton = StringResources.something_went_wrong_button,
            secondaryButton = null,
            onPrimary = {
                passcodeEntry.clear()
                passcodeViewModel.clearPasscodeValue()
                passcodeViewModel.updateCanSubmitPasscode()
            },
        )
    }

    /**
     * Despite its name, this resets the passcode state: it clears the entry and the view-model
     * value, then recomputes submit availability.
     */
    override fun dismissDialogs() {
        passcodeEntry.clear()
        passcodeViewModel.clearPasscodeValue()
        passcodeViewModel.updateCanSubmitPasscode()
    }

    override fun setKeypadDigits(indexes: IntArray, length: Int) {
        // Registers this activity for digit callbacks and enables only the listed positions; for
        // example, indexes [0, 2, 5] enable just those three fields.
        passcodeEntry.setListener(this)
        passcodeEntry.setEnabledDigits(indexes)
    }

    override fun onDigitChanged(index: Int, id: String?) {
        passcodeViewModel.setPasscodeDigit(index, id)
    }

    override fun passcodeUpdatedTo(newPasscode: String) = super.passcodeUpdatedTo(newPasscode)

    override fun goToNextScreen() {
        // RESULT_OK is set first, and readNotificationExtras fills hasNotification,
        // notificationType and notificationUrl, which the branches below read.
        setResult(Activity.RESULT_OK)
        readNotificationExtras()
        when {
            hasNotification -> {
                // OPEN_DIRECT notifications open in a new task; any other type reuses the existing
                // task with clear-top and single-top; a null URL opens nothing.
                if (notificationType == NotificationMessage.Type.OPEN_DIRECT.name)
                    notificationUrl?.let { openWebPage(it, listOf(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                else
                    notificationUrl?.let {
                        openWebPage(
                            it,
                            listOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        )
                    }
            }

            !customTransition -> {
                if (isOnAccountSummary) {
                    // navigateToStartup runs in a main-dispatcher coroutine, and finish comes
                    // after it inside that coroutine.
                    lifecycleScope.launch(Dispatchers.Main) {
                        navigator.navigateToStartup(this@PasscodeActivityOrion)
                        finish()
                    }
                } else {
                    openOnboarding()
                    finish()
                }
            }
        }

        // Step-up without a notification just finishes. Example: step-up with a notification opens
        // the URL and this activity stays open.
        if (!hasNotification && customTransition) {
            finish()
        }
    }

    override fun onDigitSequence(digitsInput: IntArray) {
        analytics.trackEvent(screenName, "Submit")
        // The IntArray is converted to an Integer array before it is submitted, and then any
        // biometric prompt is cancelled.
        passcodeViewModel.submitPasscode(digitsInput.toIntegerArray())
        cancelBiometrics()
    }

    fun resetPasscodeEntry() {
        passcodeEntry.focusFirstEnabledField()
    }

    override fun cancelBiometrics() {
        // Here, cancelling only hides the keyboard of the passcode entry.
        passcodeEntry.hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are read before super.onCreate; when missing they default to false and 0,
        // and the status bar is coloured only for full sign-in.
        customTransition = intent.getBooleanExtra("EXTRA_IS_STEP_UP", false)
        initialStep = intent.getIntExtra("EXTRA_REQUEST_CODE", 0)
        setStatusBarColored(!customTransition)
        super.onCreate(savedInstanceState)

        // The binding is inflated after super.onCreate and must exist before setupOrionViewModel
        // and setupUI use it.
        binding = PasscodeScreenBinding.inflate(layoutInflater)
        setContentView(stableBinding.root)
        passcodeEntry = stableBinding.passcodeEntry
        stableBinding.container.requestFocus()

        setupOrionViewModel()
        setupUI()
    }

    override fun onDestroy() {
        // After this point, anything that reads stableBinding throws.
        binding = null
        super.onDestroy()
    }

    override fun onPause() {
        // Any showing invalid-request dialog is dismissed and dropped when the screen pauses, so
        // it is not shown again on return.
        passcodeDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        passcodeDialog = null
        super.onPause()
    }

    companion object {
        /**
         * Only the step-up flag is set here, so initialStep reads 0 when the screen is started
         * this way; the enter and exit animations follow the same flag.
         */
        fun start(activity: Activity, activityLauncher: ActivityLauncher, isStepUp: Boolean) {
            val intent = Intent(activity, PasscodeActivityOrion::class.java)
            intent.putExtra("EXTRA_IS_STEP_UP", isStepUp)
            activityLauncher.launch(intent)
            if (isStepUp) activity.overridePendingTransition(AnimResources.step_up_enter, AnimResources.step_up_exit)
            else activity.overridePendingTransition(AnimResources.default_enter, AnimResources.default_exit)
        }
    }
}
