/*
 * Renders the passcode entry screen for a bound user and wires it to a Hilt-provided view model.
 * EnterPasscodeScreenBoundRoute reads the view model's state, makes a one-time screen-entered
 * call, and turns state.error into a modal dialog through ShowBoundErrorDialog. It also turns a
 * successful state.biometricsResult into either the biometrics opt-in prompt or navigation onward.
 * It then hands state and callbacks to the stateless EnterPasscodeScreenBound, whose only local
 * state is the switch-user dialog flag. Every action the route passes into the error dialog ends
 * by clearing the error, which is what closes it.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui

import android.app.Activity
import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

import app.passcode.BiometricsResult
import app.passcode.EnterPasscodeBoundState
import resources.R

import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.model.BoundErrorType
import uk.co.alviro.creditcard.feature_authentication_compose.composables.AuthenticationAlertDialog
import uk.co.alviro.creditcard.feature_authentication_compose.composables.BiometricsPromptDialog
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.text.input.PasscodeInputField
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ErrorColor
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Stateful entry point: owns the view model and the biometrics-prompt flag, and maps view-model
 * state to dialogs, navigation and the stateless screen below.
 */
@Composable
fun EnterPasscodeScreenBoundRoute() {
    // The view model is obtained through Hilt for the current owner, so recompositions reuse the
    // same instance instead of creating a new one.
    val viewModel = hiltViewModel<EnterPasscodeBoundViewModel>()
    val context = LocalContext.current
    // uiState is read through a delegated getValue, so it must be a Compose State; remembering
    // that State object means every change to it recomposes this function.
    val state by remember { viewModel.uiState }
    // Plain remember, not rememberSaveable, so this flag starts as false again if the composition
    // is rebuilt, for example after a configuration change.
    val showBiometricsDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once when the route first enters composition. If the host is not
    // a FragmentActivity, the safe cast passes null to the view model.
    LaunchedEffect(Unit) {
        viewModel.onScreenEntered(context as? FragmentActivity)
    }

    // A dialog is composed only while an error is set. Each action runs its view-model call first
    // and then clearErrorType, so the dialog leaves composition after the user acts.
    state.error?.let { error ->
        ShowBoundErrorDialog(
            error = error,
            errorDialogDismissAction = viewModel::clearErrorType,
            contactUsAction = {
                viewModel.openContactUs(context)
                viewModel.clearErrorType()
            },
            unlockAccountAction = {
                viewModel.openUnlockAccount(it)
                viewModel.clearErrorType()
            },
            resetPasscodeAction = {
                viewModel.onForgotPasscodeTapped(it)
                viewModel.clearErrorType()
            },
            retryAction = {
                viewModel.onPasscodeDigitsRequested()
                viewModel.clearErrorType()
            }
        )
    }

    // Copied into a local val so the `is` check below can smart-cast it; a delegated property
    // cannot be smart-cast.
    val biometricsResult = state.biometricsResult
    if (biometricsResult != null) {
        // This runs in composition rather than in an effect, so it repeats on every recomposition
        // while biometricsResult stays non-null. clearError is a separate call from the
        // clearErrorType used by the dialogs.
        viewModel.clearError()
        // Only a Success result is acted on here; any other BiometricsResult clears the error
        // above and does nothing more.
        if (biometricsResult is BiometricsResult.Success) {
            // Example: Success with showBiometricsPrompt = true sets the flag and shows the opt-in
            // dialog. With false, the flag stays false and the next line navigates straight on.
            showBiometricsDialog.value = biometricsResult.showBiometricsPrompt

            if (!biometricsResult.showBiometricsPrompt) {
                // Navigation is triggered during composition, so it is called again on each
                // recomposition while the same result is still in state.
                viewModel.navigateToNextScreen(context)
            }
        }
    }

    // Both dialog buttons tell the view model first and then hide the dialog locally. Hiding it
    // does not clear state.biometricsResult.
    if (showBiometricsDialog.value) {
        BiometricsPromptDialog(
            modifier =
                Modifier.testTag("bop.authentication.enter_passcode_bound.enable_biometrics_dialog"),
            body = state.biometricsMessage,
            onEnableBiometrics = {
                viewModel.onBiometricsAccepted(context)
                showBiometricsDialog.value = false
            },
            onRejectBiometrics = {
                viewModel.onBiometricsCancelled(context)
                showBiometricsDialog.value = false
            }
        )
    }

    // The stateless screen gets only callbacks. The forgot-passcode lambda captures the route's
    // context, while the get-help reference is given a context by the screen itself.
    EnterPasscodeScreenBound(
        state = state,
        onInputChanged = viewModel::onPasscodeChanged,
        onGetHelpClicked = viewModel::openPasscodeHelp,
        onForgotPasscodeClicked = { viewModel.openForgotPasscode(context) },
        onSwitchUser = viewModel::onSwitchUser,
        onPasscodeSubmitted = viewModel::onPasscodeSubmitted,
        onUseBiometricsClicked = viewModel::onShowBiometrics
    )

    // dismiss the activity if user presses back button
    BackHandler(enabled = true) {
        (context as? Activity)?.finish()
    }
}

/**
 * Stateless screen: draws everything from state and the callbacks, except for the switch-user
 * confirmation flag, which it keeps itself.
 */
@Composable
fun EnterPasscodeScreenBound(
    state: EnterPasscodeBoundState,
    onInputChanged: (input: String, isFieldEmpty: Boolean) -> Unit,
    onGetHelpClicked: (Context) -> Unit,
    onForgotPasscodeClicked: () -> Unit,
    onSwitchUser: () -> Unit,
    onPasscodeSubmitted: () -> Unit,
    onUseBiometricsClicked: () -> Unit = {},
) {
    val context = LocalContext.current
    // Set to true by the switch-user link and back to false only by the dialog's cancel action;
    // confirming calls onSwitchUser without resetting the flag.
    var isSwitchUserDialogShowing: Boolean by remember { mutableStateOf(false)}

    // SpaceBetween pins the header to the top and the scrollable body below it; safeDrawingPadding
    // keeps both clear of system bars and display cutouts.
    Column(
        modifier = Modifier
            .safeDrawingPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            AuthenticationHeaderComposable(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.header"),
                rightIcon1 = ImageVector.vectorResource(id = R.drawable.header_logo),
                onRightIcon1Click = remember { { onGetHelpClicked(context) } },
                logo = R.drawable.header_image,
                logoContentDescription = state.brandLogoContentDescription
            )
            ScrollableContent(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                )
            ) {
                // Small gap between the header and the title.
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                )
                // Full width with centred text, so the title stays centred whatever its length.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bop.authentication.enter_passcode_bound.title"),
                    text = stringResource(R.string.enter_passcode_bound_title),
                    style = MaterialTheme.typography.h4.copy(
                        textAlign = TextAlign.Center,
                    )
                )
                // Larger gap separating the title from the input boxes.
                Spacer(modifier = Modifier.height(24.dp))
                // The number of boxes comes from state.passcodeLength and which ones accept input
                // from enabledFieldsArray. The keyboard's Done action calls the same submit
                // callback as the CTA button.
                PasscodeInputField(
                    modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.passcodeInputField"),
                    value = state.passcodeValue,
                    fieldCount = state.passcodeLength,
                    enabledFields = state.enabledFieldsArray,
                    onInputTextChange = onInputChanged,
                    onDone = onPasscodeSubmitted
                )
                // Tight gap so the forgot-passcode link sits just under the input boxes.
                Spacer(modifier = Modifier.height(8.dp))
                // Aligned to the end edge under the input. Like the header icon, the click lambda
                // is remembered without keys and keeps the first onForgotPasscodeClicked.
                HyperlinkButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .testTag("bop.authentication.enter_passcode_bound.forgot_passcode"),
                    text = stringResource(R.string.enter_passcode_bound_forgot_passcode),
                    onClick = remember { { onForgotPasscodeClicked() } }
                )
                // INVALID_REQUEST is shown only inline here, because ShowBoundErrorDialog composes
                // nothing for it. Both lines use fixed string resources, so no attempt count is
                // read from state.
                if (state.error == BoundErrorType.INVALID_REQUEST) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, bottom = 8.dp)
                            .testTag("bop.authentication.enter_passcode_bound.invalid_attempt_warning"),
                        text = stringResource(R.string.enter_passcode_bound_invalid_attempt_warning),
                        style = MaterialTheme.typography.subtitle1.copy(textAlign = TextAlign.Center),
                        color = ErrorColor
                    )
                    // Second error line in bold button typography, in the same error colour as the
                    // warning above.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("bop.authentication.enter_passcode_bound.invalid_attempts_remaining"),
                        text = stringResource(R.string.enter_passcode_bound_invalid_attempts_remaining),
                        style = MaterialTheme.typography.button.copy(
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        ),
                        color = ErrorColor
                    )
                }
                // The biometrics shortcut appears only when state.biometricsEnabled is true. Its
                // weight of 1f competes with the 0.3f of the bottom column. Example: with both
                // shown, the leftover height splits about 77% to 23% (1 / 1.3 and 0.3 / 1.3).
                // Without it, the bottom column takes all of the leftover height.
                if (state.biometricsEnabled) {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The click target wraps both the icon and its label, so tapping either
                        // one calls onUseBiometricsClicked.
                        Column(
                            modifier = Modifier
                                .wrapContentSize(Alignment.Center)
                                .clickable(
                                    enabled = true,
                                    onClick = { onUseBiometricsClicked() }
                                )
                        ) {
                            // A fixed 64 by 64 dp icon with bottom padding, tinted with the
                            // theme's secondary colour so it follows the active theme.
                            Image(
                                modifier = Modifier
                                    .testTag("bop.authentication.enter_passcode_bound.biometrics_icon")
                                    .align(Alignment.CenterHorizontally)
                                    .padding(bottom = 16.dp)
                                    .height(64.dp)
                                    .width(64.dp),
                                painter = painterResource(id = R.drawable.ic_biometrics),
                                contentDescription = stringResource(R.string.enter_passcode_bound_biometrics_icon_description),
                                colorFilter = ColorFilter.tint(
                                    MaterialTheme.colors.secondary,
                                )
                            )
                            // Centred caption label under the biometrics icon, part of the same
                            // click target.
                            Text(
                                modifier = Modifier.fillMaxWidth()
                                    .testTag("bop.authentication.enter_passcode_bound.use_biometrics"),
                                text = stringResource(R.string.enter_passcode_bound_use_biometrics),
                                style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center)
                            )
                        }
                        // Space between the biometrics shortcut and the bottom controls.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                // Bottom arrangement keeps the switch-user link and CTA at the foot of their
                // weighted space, so they stay near the bottom of the screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.3f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tapping this only opens the confirmation dialog; the switch happens after
                    // the user confirms.
                    HyperlinkButton(
                        modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.switch_user"),
                        text = stringResource(R.string.enter_passcode_bound_switch_user),
                        onClick = { isSwitchUserDialogShowing = true },
                    )
                    // Spacing between the switch-user link and the submit button.
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                    )
                    // Enabled and loading states come straight from state; this button and the
                    // input's Done action both call onPasscodeSubmitted.
                    PrimaryButton(
                        text = stringResource(R.string.enter_passcode_bound_cta),
                        onClick = onPasscodeSubmitted,
                        enabled = state.isCTAEnabled,
                        modifier = Modifier
                            .testTag("bop.authentication.enter_passcode_bound.cta")
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(0.dp),
                        isLoading = state.isLoading
                    )
                    // Small bottom margin under the submit button.
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                    )
                }
            }
        }
    )

    // Composed outside the Column, so the dialog overlays the screen instead of taking part in its
    // layout.
    if (isSwitchUserDialogShowing) {
        AuthenticationAlertDialog(
            modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.switch_user_dialog"),
            title = stringResource(R.string.enter_passcode_bound_switch_user),
            message = stringResource(R.string.enter_passcode_bound_switch_user_message),
            confirmButtonText = stringResource(R.string.enter_passcode_bound_switch_user),
            cancelButtonText = stringResource(R.string.enter_passcode_bound_cancel),
            onConfirm = onSwitchUser,
            cancelAction = { isSwitchUserDialogShowing = false }
        )
    }
}

/**
 * Maps each BoundErrorType to at most one dialog. Its context comes from LocalContext and is
 * passed to the unlock and reset actions, which take a Context.
 */
@Composable
fun ShowBoundErrorDialog(
    error: BoundErrorType,
    errorDialogDismissAction: () -> Unit,
    contactUsAction: () -> Unit,
    unlockAccountAction: (Context) -> Unit,
    resetPasscodeAction: (Context) -> Unit,
    retryAction: () -> Unit
) {
    val context = LocalContext.current
    // Types not matched by any branch fall to else and compose nothing, the same as
    // INVALID_REQUEST.
    when (error) {
        // Information-only dialog: its single button just runs the dismiss action.
        BoundErrorType.BIOMETRICS_LOCKOUT_TEMPORARY ->
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.biometrics_temp_lock_dialog"),
                title = stringResource(R.string.biometrics_temp_lock_title),
                message = stringResource(R.string.biometrics_temp_lock_message),
                confirmButtonText = stringResource(R.string.error_dialog_confirm),
                onConfirm = { errorDialogDismissAction() }
            )

        // Also information-only, with a single button that dismisses.
        BoundErrorType.BIOMETRICS_CHANGED ->
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.biometrics_changed_dialog"),
                title = stringResource(R.string.biometrics_changed_title),
                message = stringResource(R.string.biometrics_changed_message),
                confirmButtonText = stringResource(R.string.error_dialog_confirm),
                onConfirm = { errorDialogDismissAction() }
            )

        BoundErrorType.INVALID_REQUEST -> {} // shown inline on the passcode screen

        // Confirm goes through unlockAccountAction, while cancel only dismisses the dialog.
        BoundErrorType.ACCOUNT_LOCKED -> // sending to Unlock Account
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.account_locked_dialog"),
                title = stringResource(R.string.account_locked_title),
                message = stringResource(R.string.account_locked_message),
                confirmButtonText = stringResource(R.string.error_dialog_confirm),
                cancelButtonText = stringResource(R.string.error_dialog_cancel),
                onConfirm = {unlockAccountAction(context)},
                cancelAction = { errorDialogDismissAction() }
            )

        // Confirm routes to contact us, while cancel only dismisses.
        BoundErrorType.ACCOUNT_BLOCKED ->
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.account_blocked_dialog"),
                title = stringResource(R.string.account_blocked_title),
                message = stringResource(R.string.account_blocked_message),
                confirmButtonText = stringResource(R.string.error_dialog_confirm),
                cancelButtonText = stringResource(R.string.error_dialog_cancel),
                onConfirm = { contactUsAction() },
                cancelAction = { errorDialogDismissAction() }
            )

        // No cancel action is passed here, so the contact-us confirm is the only action this
        // dialog gives.
        BoundErrorType.ACCOUNT_NOT_FOUND ->
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.account_not_found_dialog"),
                title = stringResource(R.string.account_not_found_title),
                message = stringResource(R.string.account_not_found_message),
                confirmButtonText = stringResource(R.string.error_dialog_confirm),
                onConfirm = { contactUsAction() },
            )

        // Both password and passcode lockouts share one dialog that reuses the account-locked
        // strings, so they look the same as ACCOUNT_LOCKED; confirm goes to the passcode reset
        // flow.
        BoundErrorType.ACCOUNT_PASSWORD_LOCKED,
        BoundErrorType.ACCOUNT_PASSCODE_LOCKED ->  // sending back to forgot passcode
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.account_passcode_locked_dialog"),
                title = stringResource(R.string.account_locked_title),
                message = stringResource(R.string.account_locked_message),
                confirmButtonText = stringResource(R.string.error_dialog_confirm),
                cancelButtonText = stringResource(R.string.error_dialog_cancel),
                onConfirm = { resetPasscodeAction(context) },
                cancelAction = { errorDialogDismissAction() }
            )

        // Confirm routes to contact us, while cancel only dismisses.
        BoundErrorType.ACCOUNT_SUSPENDED ->
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.account_suspended_dialog"),
                title = stringResource(R.string.account_suspended_title),
                message = stringResource(R.string.account_suspended_message),
                confirmButtonText = stringResource(R.string.error_dialog_confirm),
                cancelButtonText = stringResource(R.string.error_dialog_cancel),
                onConfirm = { contactUsAction() },
                cancelAction = { errorDialogDismissAction() }
            )

        // Back press and outside taps are both disabled, so the retry button is the only way out
        // of this dialog.
        BoundErrorType.GENERIC_ERROR ->
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_passcode_bound.generic_error_dialog"),
                title = stringResource(R.string.generic_error_title),
                message = stringResource(R.string.generic_error_message),
                confirmButtonText = stringResource(R.string.error_dialog_retry),
                dialogProperties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                ),
                onConfirm = { retryAction() }
            )

        else -> {}
    }
}

// region Previews

@Preview
@Composable
fun EnterPasscodeScreenBoundEmptyPreview() {
    // Preview with a default state, showing the screen with no error.
    ComposableTheme(themeFor(false)) {
        EnterPasscodeScreenBound(
            state = EnterPasscodeBoundState(),
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {}
        )
    }
}

/**
 * Second preview with INVALID_REQUEST set, so the inline warning texts are drawn.
 */
@Preview
@Composable
fun EnterPasscodeScreenBoundPreview() {
    // Shows the inline error variant; no dialog is composed because previews bypass the route.
    ComposableTheme(themeFor(false)) {
        EnterPasscodeScreenBound(
            state = EnterPasscodeBoundState(error = BoundErrorType.INVALID_REQUEST),
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {}
        )
    }
}

// endregion
