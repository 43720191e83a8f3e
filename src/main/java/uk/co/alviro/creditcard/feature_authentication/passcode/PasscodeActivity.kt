/*
 * Drives a passcode sign-in screen by wiring the entry field, primary button and text links to the
 * view model held by the base class. It also implements the base-class callbacks that report
 * loading, errors, the biometric offer and success. Digits flow from the entry view's arrays into
 * passcodeViewModel through updateCode and submitPasscode, and outcomes return through the
 * overridden show and set methods. The step-up flag from the launching intent is stored in
 * customTransition. That flag decides the status bar colouring, which links appear and how
 * goToNextScreen leaves the screen.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.databinding.login.PasscodeEntryBinding
import com.salesforce.marketingcloud.notifications.NotificationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import uk.co.alviro.creditcard.core.utils.SnackBarType
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.core.utils.showKeyboard
import uk.co.alviro.creditcard.core.utils.showSnackBar
import uk.co.alviro.creditcard.feature_authentication.view.PasscodeEntryLinearLayoutView
import uk.co.alviro.creditcard.navigation.AppNavigator
import resources.AnimResources
import res.StringResources

class PasscodeActivity : PasscodeActivityBase() {

    companion object {

        /**
         * Puts the step-up flag under "EXTRA_IS_STEP_UP", which onCreate reads back into
         * customTransition, and launches through the given launcher. The transition override is
         * then applied to the calling activity, so it must follow the launch.
         */
        fun start(activity: Activity, activityLauncher: ActivityLauncher, isStepUp: Boolean) {
            val intent = Intent(activity, PasscodeActivity::class.java)
            intent.putExtra("EXTRA_IS_STEP_UP", isStepUp)

            activityLauncher.launch(intent)

            if (isStepUp) {
                activity.overridePendingTransition(AnimResources.step_up_enter, AnimResources.step_up_exit)
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(AnimResources.default_enter, AnimResources.default_exit)
            }
        }
    }

    /**
     * Assigned in onCreate before any listener or override touches it; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var binding: PasscodeEntryBinding

    private fun showHelp() {
        analytics.trackEvent(screenName, "PasscodeHelp")
        navigator.navigateTo(this, AppNavigator.Destination.MORE_ACTIVITY)
    }

    /**
     * Called when every entry field is filled. It stores the code and refreshes submit readiness
     * before submitting the same array, then hides the keyboard through cancelBiometrics.
     */
    private fun submitPasscode(code: Array<Int?>) {
        passcodeViewModel.updateCode(code)
        passcodeViewModel.updateCanSubmitPasscode()
        analytics.trackEvent(screenName, "Submit")
        passcodeViewModel.submitPasscode(code)
        cancelBiometrics()
    }

    /**
     * For partial entry it only stores the code and recomputes whether submit is allowed, without
     * submitting.
     */
    private fun updatePasscode(code: Array<Int?>) {
        passcodeViewModel.updateCode(code)
        passcodeViewModel.updateCanSubmitPasscode()
    }

    /**
     * The page address comes from remote config key "unlock_account", and the title from
     * resources; both are passed under "url" and "title".
     */
    private fun openUnlockAccountPage() {
        val bundle = bundleOf(
            "url" to remoteConfig.getUrl("unlock_account"),
            "title" to getString(StringResources.label_unlock_account_title)
        )
        navigator.navigateTo(
            this,
            AppNavigator.Destination.PASSCODE_URL_UNLOCK,
            bundle
        )
    }

    /**
     * Submits the code stored in the view model rather than reading the entry view, so it depends
     * on updatePasscode or submitPasscode having stored it first. With nothing stored, a warning
     * snackbar is shown instead.
     */
    private fun onSubmitClicked() {
        if (passcodeViewModel.currentPasscode().isEmpty()) {
            binding.contentLayout.showSnackBar(SnackBarType.WARNING, getString(StringResources.label_error_empty_passcode))
        } else {
            passcodeViewModel.submitPasscode(passcodeViewModel.currentPasscode())
        }
    }

    /**
     * Must run after binding is assigned, which onCreate guarantees.
     */
    private fun setUpListeners() {
        binding.textOne.gravity = Gravity.END

        binding.primaryButton.visibility = View.VISIBLE
        updateButtonVisibility()
        // The primary button has two roles: until the view model reports digits loaded, a tap
        // requests them and relabels the button to submit; after that, taps submit.
        binding.primaryButton.setOnClickListener {
            if (passcodeViewModel.isDigitsLoaded()) {
                onSubmitClicked()
            } else {
                passcodeViewModel.loadPasscodeDigits()
                binding.primaryButton.setText(StringResources.label_passcode_submit)
            }
        }
        binding.imageIcon.setOnClickListener {
            showBiometrics()
        }
        binding.textOne.setOnClickListener {
            forgotPasscode()
        }
        binding.textTwo.setOnClickListener {
            showDialogSwitchUser()
        }
        binding.textThree.setOnClickListener {
            showHelp()
        }
        // A complete code submits, a partial code only updates, and touching a field cancels
        // biometric auth and hides the title and subtitle.
        binding.entryView.setOnCodeEntryCompleteListener(object : PasscodeEntryLinearLayoutView.PasscodeEntryCallback {
            override fun onCodeComplete(code: Array<Int?>) {
                submitPasscode(code)
            }

            override fun onCodeIncomplete(code: Array<Int?>) {
                updatePasscode(code)
            }

            override fun onFieldTouched(view: EditText) {
                cancelBiometricAuth()
                setLinksVisible(false)
            }
        })
    }

    /**
     * Only the positive button logs the event and switches user; cancel just closes the dialog.
     */
    private fun showDialogSwitchUser() {
        showMessageDialog(title = null, message = getString(StringResources.label_switch_user_message), positiveButtonRes = StringResources.label_switch_user_confirm, negativeButtonRes = StringResources.label_cancel, onPositiveButtonClicked = {
            analytics.trackEvent(screenName, "SwitchUser")
            passcodeViewModel.switchUser()
        })
    }

    /**
     * Title and subtitle are toggled together; hiding uses GONE so they take no layout space.
     */
    private fun setLinksVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.textTitle.visibility = visibility
        binding.textSubtitle.visibility = visibility
    }

    private fun updateButtonVisibility() {
        // Links are hidden in step-up mode, and switch-user also needs user switching to be
        // permitted; progressOne starts hidden until setLoadingVisible shows it.
        binding.textTwo.setVisibilityFromBoolean(!customTransition && userPermissions.isUserSwitchingEnabled())
        binding.progressOne.setVisibilityFromBoolean(false)
        binding.textOne.setVisibilityFromBoolean(!customTransition)
        binding.textThree.setVisibilityFromBoolean(!customTransition)
    }

    override fun setKeypadEnabled(enabled: Boolean) {
        if (enabled) {
            binding.entryView.setVisibilityFromBoolean(null)
        } else {
            binding.entryView.setVisibilityFromBoolean(true)
        }
        binding.progressTwo.setVisibilityFromBoolean(enabled)
        binding.dividerView.setVisibilityFromBoolean(enabled)
    }

    /**
     * Restores the title and subtitle that onFieldTouched hid, so the user sees them again after a
     * rejected request.
     */
    override fun showInvalidRequestError() {
        setLinksVisible(true)
    }

    /**
     * While loading, the progress and divider show and the entry fields are locked so digits
     * cannot change mid-request; false reverses all three.
     */
    override fun setLoadingVisible(visible: Boolean) {
        binding.progressOne.setVisibilityFromBoolean(visible)
        binding.dividerView.setVisibilityFromBoolean(visible)
        binding.entryView.setFieldsLocked(visible)
    }

    /**
     * Toggles the primary button, the same one used to load digits and to submit.
     */
    override fun setBiometricButtonEnabled(enabled: Boolean) {
        binding.primaryButton.isEnabled = enabled
    }

    /**
     * The positive action opens the reset page with the address from remote config key
     * "reset_passcode", a title, and the view model's isBioEnabledOnStart under
     * "EXTRA_IS_ORION_APP".
     */
    override fun showPasscodeLockedError() {
        showDialog(
            titleId = StringResources.label_passcode_locked_title,
            messageId = StringResources.label_locked_message,
            positiveButtonRes = StringResources.label_dialog_positive,
            negativeButtonRes = StringResources.label_dialog_negative,
            onPositiveButtonClicked = {
                analytics.trackEvent(screenName, "ForgotPasscode")
                val bundle = bundleOf(
                    "url" to remoteConfig.getUrl("reset_passcode"),
                    "title" to getString(StringResources.label_reset_passcode_title),
                    "EXTRA_IS_ORION_APP" to passcodeViewModel.isBioEnabledOnStart
                )
                navigator.navigateTo(this, AppNavigator.Destination.PASSCODE_LOCKED, bundle)
            }
        )
    }

    /**
     * Loading is hidden first. Biometrics are offered only when requested and the device can
     * authenticate. Accepting creates the key and stores the bound token, while declining
     * increments the cancel count. Every path, including the no-offer case, ends in
     * goToNextScreen.
     */
    override fun onSignInSuccess(offerBiometrics: Boolean) {
        setLoadingVisible(false)
        if (offerBiometrics && biometricComponent.canAuthenticate(this)) {
            showMessageDialog(
                title = getString(StringResources.label_biometrics_title),
                message = getString(StringResources.label_biometrics_message, remoteConfig.getBrandName()),
                positiveButtonRes = StringResources.label_dialog_positive,
                negativeButtonRes = StringResources.label_dialog_negative,
                onPositiveButtonClicked = {
                    analytics.trackEvent(screenName, "BiometricsEnable")
                    biometricComponent.createKey()
                    passcodeViewModel.storeBoundTokenWhenBioEnabled()
                    goToNextScreen()
                },
                onNegativeButtonClicked = {
                    analytics.trackEvent(screenName, "BiometricsDisable")
                    passcodeViewModel.incrementBioCancelCount()
                    goToNextScreen()
                }
            )
        } else {
            goToNextScreen()
        }
    }

    /**
     * The biometric icon and textFour are shown or hidden as a pair.
     */
    override fun setBiometricPromptActive(active: Boolean) {
        binding.imageIcon.setVisibilityFromBoolean(active)
        binding.textFour.setVisibilityFromBoolean(active)
    }

    /**
     * The keyboard is opened on the entry view whatever the visible flag is; only the biometric
     * views follow it.
     */
    override fun showPasscodeEntry(visible: Boolean) {
        setBiometricPromptActive(visible)
        binding.entryView.showKeyboard()
    }

    /**
     * The button is relabelled to retry. The dialog's retry clears both the fields and the stored
     * code before reloading digits, so no stale digits remain.
     */
    override fun showError() {
        binding.primaryButton.setText(StringResources.label_retry)
        showDialog(StringResources.label_something_went_wrong, null, StringResources.label_retry, StringResources.label_cancel, {
            binding.entryView.clearAll()
            passcodeViewModel.clearPasscodeValue()
            passcodeViewModel.loadPasscodeDigits()
        })
    }

    /**
     * Clears the entry view and the stored code, then recomputes readiness, so submit reflects an
     * empty code.
     */
    override fun dismissDialogs() {
        binding.entryView.clearAll()
        passcodeViewModel.clearPasscodeValue()
        passcodeViewModel.updateCanSubmitPasscode()
    }

    /**
     * Forwards both arguments unchanged to the entry view.
     */
    override fun setKeypadDigits(indexes: IntArray, index: Int) {
        binding.entryView.showDigits(indexes, index)
    }

    override fun goToNextScreen() {
        // RESULT_OK is set before any branch finishes, so the launcher sees success however the
        // screen exits.
        setResult(Activity.RESULT_OK)
        readNotificationExtras()

        // A pending notification takes priority. OPEN_DIRECT opens its address in a new task, and
        // other types clear the top with single-top. This branch does not finish the activity, and
        // nothing opens when the address is null.
        if (hasNotification) {
            if (notificationType == NotificationMessage.Type.OPEN_DIRECT.name) {
                notificationUrl?.let { openWebPage(it, listOf(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            } else {
                notificationUrl?.let {
                    openWebPage(
                        it,
                        listOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                }
            }
        } else if (!customTransition) {
            // When this screen is not the task root and the payments activity is recent, finishing
            // returns to it. Otherwise the startup destination is opened on the main thread and
            // the screen finishes afterwards.
            if (!isTaskRoot && appState.isActivityRecent("uk.co.alviro.creditcard.payments.PaymentsActivity")) {
                finish()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigator.navigateToStartup(this@PasscodeActivity)
                    finish()
                }
            }
        } else if (customTransition) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The step-up flag, initial step and status bar colouring are set before super.onCreate,
        // so they are in place when the base class's onCreate runs.
        customTransition = intent.getBooleanExtra("EXTRA_IS_STEP_UP", false)
        initialStep = intent.getIntExtra("EXTRA_REQUEST_CODE", 0)
        setStatusBarColored(!customTransition)
        super.onCreate(savedInstanceState)

        // Binding is inflated before setupViewModel and setUpListeners because both lead to code
        // that reads it.
        binding = PasscodeEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewModel()
        setUpListeners()
    }

    override fun onResume() {
        super.onResume()
        // Submit readiness is recomputed on every resume, including returns from other screens.
        passcodeViewModel.updateCanSubmitPasscode()
    }

    /**
     * Here cancelling biometrics only hides the keyboard.
     */
    override fun cancelBiometrics() {
        binding.entryView.hideKeyboard()
    }

    /**
     * The positive action sends the user to contact us.
     */
    override fun showAccountBlockedError() {
        showDialog(
            titleId = StringResources.label_account_blocked_title,
            messageId = StringResources.label_account_blocked_message,
            positiveButtonRes = StringResources.label_dialog_positive,
            negativeButtonRes = StringResources.label_dialog_negative,
            onPositiveButtonClicked = {
                openContactUs()
            }
        )
    }

    override fun showAccountLockedError() {
        showDialog(
            titleId = StringResources.label_account_locked_title,
            messageId = StringResources.label_locked_message,
            positiveButtonRes = StringResources.label_dialog_positive,
            negativeButtonRes = StringResources.label_dialog_negative,
            onPositiveButtonClicked = {
                openUnlockAccountPage()
            }
        )
    }

    /**
     * Only a positive button is offered, and it opens contact us.
     */
    override fun showAccountNotFoundError() {
        showDialog(
            titleId = StringResources.label_account_not_found_title,
            messageId = StringResources.label_account_not_found_message,
            positiveButtonRes = StringResources.label_dialog_positive,
            onPositiveButtonClicked = {
                openContactUs()
            }
        )
    }

    override fun showAccountSuspendedError() {
        showDialog(
            titleId = StringResources.label_account_suspended_title,
            messageId = StringResources.label_account_suspended_message,
            positiveButtonRes = StringResources.label_dialog_positive,
            negativeButtonRes = StringResources.label_dialog_negative,
            onPositiveButtonClicked = {
                openContactUs()
            }
        )
    }

    /**
     * Lockout shows no dialog; it only hides the biometric icon and label.
     */
    override fun showBiometricsLockout() {
        setBiometricPromptActive(false)
    }

    /**
     * An informational dialog with a single positive button and no follow-up action.
     */
    override fun showBiometricsUnavailable() {
        showDialog(
            titleId = StringResources.label_biometrics_unavailable_title,
            messageId = StringResources.label_biometrics_unavailable_message,
            positiveButtonRes = StringResources.label_dialog_positive
        )
    }
}
