/*
 * Drives a login warning screen. setWarning records which LoginWarning applies and then fills one
 * Compose state object with that warning's title, subtitles, button text, footer and phone number.
 * The UI reads uiState and responds to taps by calling showAction, onClose, onMoreHelp or
 * unlockAccount. showAction and onClose do not act directly: they store a WarningAction in state,
 * and it stays there until clearAction resets it. Every tracking and content method reads the
 * stored warning, so until setWarning has run they log nothing and change nothing.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import auth.StringResourceIds
import login.LoginWarning
import kotlinx.coroutines.launch
import app.permissions.RemoteConfig
import app.warning.WarningAction
import app.warning.WarningState
import resources.ResourcesHelper
import appstate.AppStateContract
import launcher.ActivityLauncher
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.utils.PairsToBundle
import uk.co.alviro.creditcard.navigation.AppNavigator

internal class WarningScreenViewModel(
    private val analytics: Analytics,
    private val navigator: AppNavigator,
    private val appState: AppStateContract,
    private val remoteConfig: RemoteConfig,
    private val resourcesHelper: ResourcesHelper,
    private val bundler: PairsToBundle
) : BaseViewModel() {

    /**
     * The only writable copy of the screen state. Each mutator replaces the whole WarningState
     * through copy, so Compose observes a new value instead of an in-place change.
     */
    private val state: MutableState<WarningState> = mutableStateOf(WarningState())
    /**
     * Exposed as a read-only State, so only this view model can change the screen.
     */
    val uiState: State<WarningState> = state

    private fun trackAction() {
        // Maps the current warning to a screen-name and action pair; for example, PasscodeBlocked
        // sends "LoginPSD2Locked" with "Reset". A null warning yields null, and the ?.apply then
        // skips the event.
        when (state.value.warning) {
            is LoginWarning.InvalidPasscodeOtp -> "LoginPSD2Wrong" to "Review"
            LoginWarning.OtpBlocked -> "LoginPSD2NoPhone" to "Call"
            LoginWarning.OtpExpired -> "LoginPSD2OTPLimit" to "Call"
            LoginWarning.PasscodeBlocked -> "LoginPSD2Locked" to "Reset"
            LoginWarning.PasscodeExpired -> "LoginPSD2SuspectedFraud" to "Call"
            LoginWarning.UnknownWarning -> "LoginPSD2Update" to "Call"
            null -> null
        }?.apply {
            analytics.trackEvent(this.first, this.second)
        }
    }

    private fun trackMoreHelp() {
        // Uses the same screen names as trackAction, but the action is "MoreHelp" for every
        // warning.
        when (state.value.warning) {
            is LoginWarning.InvalidPasscodeOtp -> "LoginPSD2Wrong" to "MoreHelp"
            LoginWarning.OtpBlocked -> "LoginPSD2NoPhone" to "MoreHelp"
            LoginWarning.OtpExpired -> "LoginPSD2OTPLimit" to "MoreHelp"
            LoginWarning.PasscodeBlocked -> "LoginPSD2Locked" to "MoreHelp"
            LoginWarning.PasscodeExpired -> "LoginPSD2SuspectedFraud" to "MoreHelp"
            LoginWarning.UnknownWarning -> "LoginPSD2Update" to "MoreHelp"
            null -> null
        }?.apply {
            analytics.trackEvent(this.first, this.second)
        }
    }

    private fun trackScreenView() {
        // Logs the same screen names as a screen view. Nothing is logged while the warning is
        // null.
        when (state.value.warning) {
            is LoginWarning.InvalidPasscodeOtp -> "LoginPSD2Wrong"
            LoginWarning.OtpBlocked -> "LoginPSD2NoPhone"
            LoginWarning.OtpExpired -> "LoginPSD2OTPLimit"
            LoginWarning.PasscodeBlocked -> "LoginPSD2Locked"
            LoginWarning.PasscodeExpired -> "LoginPSD2SuspectedFraud"
            LoginWarning.UnknownWarning -> "LoginPSD2Update"
            null -> null
        }?.apply { analytics.trackScreen(this) }
    }

    private fun setWarningContent() {
        // Numbers longer than 7 characters are shown grouped as "xxxx xxx rest"
        val formattedPhoneNumber = resourcesHelper.getString(StringResourceIds.customerServicePhoneNumber).let {
            // For example, an eleven-character number such as "03001234567" becomes "0300 123
            // 4567", while a number of seven characters or fewer is shown unchanged.
            it.takeIf { it.length > 7 }
                ?.run { "${substring(0, 4)} ${substring(4, 7)} ${substring(7)}" }
                ?: it
        }

        // Each branch copies the current state and overrides only the fields that warning uses, so
        // fields it does not name keep their earlier values. The else branch covers a null warning
        // and leaves the state untouched.
        when (val warning = state.value.warning) {
            is LoginWarning.InvalidPasscodeOtp -> {
                // Only this warning carries data: remainingAttempts is substituted into the
                // warning text, so 2 remaining attempts gives the formatted string with 2 in it.
                state.value.copy(
                    title = resourcesHelper.getString(StringResourceIds.wrongPasscodeTitle),
                    subtitlePart1 = resourcesHelper.getString(StringResourceIds.contactUsSubtitle),
                    subtitlePart2 = resourcesHelper.getString(StringResourceIds.callUsSubtitle),
                    ctaText = resourcesHelper.getString(StringResourceIds.reviewButton),
                    customerServicePhoneNumber = formattedPhoneNumber,
                    warningText = resourcesHelper.getFormattedString(
                        StringResourceIds.remainingAttemptsWarning,
                        warning.remainingAttempts
                    )
                )
            }

            // This branch sets no phone number or footer; its button leads to Dismiss in
            // showAction rather than to a call.
            LoginWarning.PasscodeBlocked -> state.value.copy(
                title = resourcesHelper.getString(StringResourceIds.accountLockedTitle),
                subtitlePart1 = resourcesHelper.getString(StringResourceIds.accountLockedSubtitle),
                ctaText = resourcesHelper.getString(StringResourceIds.resetButton)
            )

            LoginWarning.OtpBlocked -> state.value.copy(
                title = resourcesHelper.getString(StringResourceIds.noPhoneTitle),
                subtitlePart1 = resourcesHelper.getString(StringResourceIds.contactUsSubtitle),
                footerText = resourcesHelper.getString(StringResourceIds.moreHelpFooter),
                customerServicePhoneNumber = formattedPhoneNumber,
                subtitlePart2 = resourcesHelper.getString(StringResourceIds.callUsSubtitle),
                ctaText = resourcesHelper.getString(StringResourceIds.callButton)
            )

            LoginWarning.OtpExpired -> state.value.copy(
                title = resourcesHelper.getString(StringResourceIds.otpLimitTitle),
                subtitlePart1 = resourcesHelper.getString(StringResourceIds.contactUsSubtitle),
                customerServicePhoneNumber = formattedPhoneNumber,
                subtitlePart2 = resourcesHelper.getString(StringResourceIds.otpLimitSubtitle),
                ctaText = resourcesHelper.getString(StringResourceIds.callButton),
                footerText = resourcesHelper.getString(StringResourceIds.moreHelpFooter)
            )

            // This is the only branch that turns on the back arrow, which matches onClose acting
            // only for this warning.
            LoginWarning.UnknownWarning -> state.value.copy(
                title = resourcesHelper.getString(StringResourceIds.updateDetailsTitle),
                subtitlePart1 = resourcesHelper.getString(StringResourceIds.contactUsSubtitle),
                customerServicePhoneNumber = formattedPhoneNumber,
                subtitlePart2 = resourcesHelper.getString(StringResourceIds.callUsSubtitle),
                ctaText = resourcesHelper.getString(StringResourceIds.callButton),
                footerText = resourcesHelper.getString(StringResourceIds.moreHelpFooter),
                showBackArrow = true
            )

            // No phone number is shown here, yet showAction still dials the separate fraud-team
            // number for this warning.
            LoginWarning.PasscodeExpired -> state.value.copy(
                title = resourcesHelper.getString(StringResourceIds.suspectedFraudTitle),
                subtitlePart1 = resourcesHelper.getString(StringResourceIds.suspectedFraudSubtitle),
                ctaText = resourcesHelper.getString(StringResourceIds.callButton),
                footerText = resourcesHelper.getString(StringResourceIds.suspectedFraudFooter)
            )

            else -> null
        }?.apply { state.value = this }
    }

    fun clearAction() {
        // Clearing the action means the same action is not handed back again when uiState is next
        // read.
        state.value = state.value.copy(action = null)
    }

    fun onClose() {
        // A close request is ignored for every warning except UnknownWarning.
        if (state.value.warning == LoginWarning.UnknownWarning) {
            state.value = state.value.copy(action = WarningAction.Close)
        }
    }

    fun showAction() {
        // The action is tracked before it is chosen, so the event is sent even when the warning is
        // null and no action results.
        trackAction()

        // Each branch yields either a ready WarningAction or a phone-number String. The second
        // when below wraps any String in ShowCallDialer. For example, OtpExpired gives
        // ShowCallDialer with the customer service number.
        when (state.value.warning) {
            is LoginWarning.InvalidPasscodeOtp -> {
                WarningAction.Retry
            }

            LoginWarning.OtpBlocked,
            LoginWarning.OtpExpired,
            LoginWarning.UnknownWarning -> {
                // The raw resource string is dialled here, not the spaced form used for display.
                resourcesHelper.getString(StringResourceIds.customerServicePhoneNumber)
            }

            LoginWarning.PasscodeBlocked -> {
                WarningAction.Dismiss
            }

            LoginWarning.PasscodeExpired -> {
                resourcesHelper.getString(StringResourceIds.fraudTeamPhoneNumber)
            }

            else -> null
        }?.apply {
            // The else branch inside this when cannot be reached, because only Strings or
            // WarningActions get this far.
            state.value = state.value.copy(
                action = when (this) {
                    is String -> WarningAction.ShowCallDialer(phoneNumber = this)
                    is WarningAction -> this
                    else -> null
                }
            )
        }
    }

    /**
     * Hides the call-placing error again after displayCallPlaceError has shown it.
     */
    fun hideCallPlaceError() {
        state.value = state.value.copy(showCallPlaceError = false)
    }

    fun onMoreHelp(context: Context) {
        trackMoreHelp()
        // The MoreHelp event is sent first, and only then does navigation start from the given
        // context.
        navigator.navigateTo(context, AppNavigator.Destination.MORE_ACTIVITY)
    }

    fun displayCallPlaceError() {
        state.value = state.value.copy(showCallPlaceError = true)
    }

    fun setWarning(warning: LoginWarning) {
        // The warning must be stored before the two calls below, because both read
        // state.value.warning. The brand logo description is built from the brand name in remote
        // config.
        state.value = state.value.copy(
            warning = warning,
            brandLogoContentDescription = resourcesHelper.getFormattedString(
                StringResourceIds.brandLogoContentDescription,
                remoteConfig.getBrandName()
            )
        )

        // Calling setWarning again with a different warning logs a new screen view. The new
        // content keeps any fields that the new branch does not override.
        trackScreenView()
        setWarningContent()
    }

    fun switchUser() {
        // appState.switchUser runs in viewModelScope, so the coroutine is cancelled if the view
        // model is cleared first.
        viewModelScope.launch {
            appState.switchUser()
        }
    }

    fun unlockAccount(activity: Activity, unlockAccountLauncher: ManagedActivityResultLauncher<Intent, *>) {
        // Opens UNLOCK_ACCOUNT for a result, passing a bundle built from key-value pairs: the
        // remote-config URL for "unlock_account", a title and three flags.
        navigator.navigateForResult(
            activity = activity,
            destination = AppNavigator.Destination.UNLOCK_ACCOUNT,
            bundle = bundler.toBundle(
                listOf(
                    "url" to remoteConfig.getUrl("unlock_account"),
                    "title" to resourcesHelper.getString(StringResourceIds.unlockAccountTitle),
                    "EXTRA_REQUIRES_AUTH" to false,
                    "EXTRA_IS_ORION_APP" to false,
                    "EXTRA_SHOULD_LISTEN_CHAT_STATE" to true
                )
            ),
            launcher = UnlockAccountCallback(unlockAccountLauncher)
        )
    }

    /**
     * Adapts the Compose result launcher to ActivityLauncher, so any intent passed to launch is
     * started through it and its result goes to that launcher's callback.
     */
    class UnlockAccountCallback(private val unlockAccountLauncher: ManagedActivityResultLauncher<Intent, *>) :
        ActivityLauncher {
        override fun launch(intent: Intent) {
            unlockAccountLauncher.launch(intent)
        }
    }
}
