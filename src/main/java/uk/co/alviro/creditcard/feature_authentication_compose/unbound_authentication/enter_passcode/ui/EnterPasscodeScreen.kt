/*
 * Renders the passcode entry step of authentication and connects it to a Hilt-provided view model.
 * EnterPasscodeScreenRoute owns the view model, initialises it once with the required indexes and
 * passcode length, and passes its state down. EnterPasscodeScreen holds no state except the
 * switch-user dialog flag, and it reports every user action through callbacks. On submission the
 * route reads the current passcodeValue from view model state and hands it to the caller. System
 * back is intercepted to show an exit confirmation that closes the whole task, and four previews
 * drive the screen with fixed states built from one shared base.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import auth.DrawableResourceIds
import auth.StringResourceIds
import app.passcode2.EnterPasscodeState
import uk.co.alviro.creditcard.feature_authentication_compose.composables.AuthenticationAlertDialog
import uk.co.alviro.creditcard.feature_authentication_compose.composables.ExitConfirmationDialog
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.text.input.PasscodeInputField
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Route that binds _Enter Passcode_ to its [EnterPasscodeViewModel] and navigation callbacks.
 *
 * @param requiredIndexes The character indexes of the passcode the user must enter.
 * @param passcodeLength The length of the passcode.
 * @param onPasscodeCompleted Callback invoked when the user submits the entered passcode.
 */
@Composable
fun EnterPasscodeScreenRoute(
    requiredIndexes: IntArray,
    passcodeLength: Int,
    onPasscodeCompleted: (String) -> Unit,
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so the same
    // instance survives recomposition.
    val viewModel: EnterPasscodeViewModel = hiltViewModel()
    val context = LocalContext.current
    // The remembered object is read through delegation, so every read of state sees the current
    // value, including reads inside the lambdas below, and a change triggers recomposition.
    val state by remember { viewModel.uiState }
    // This flag belongs to the route alone, and the screen composable never sees the exit dialog.
    val showExitConfirmationDialog = remember { mutableStateOf(false) }

    // The lambda reads state when it is invoked rather than capturing a snapshot, so characters
    // typed just before submitting are included.
    val onPasscodeSubmitted = {
        onPasscodeCompleted(state.passcodeValue)
    }
    val onBackPressed = {
        showExitConfirmationDialog.value = true
    }
    // Wrapping the call here lets the route supply the Context, so the screen needs no Context for
    // this action.
    val onForgotPasscodeClicked = {
        viewModel.onForgotPasscodeClicked(context)
    }

    // Because it is keyed on Unit, this runs once when the route enters composition. Later changes
    // to requiredIndexes or passcodeLength do not reinitialise the view model.
    LaunchedEffect(Unit) {
        viewModel.initialise(requiredIndexes, passcodeLength)
    }

    // Confirming closes every activity in the task via finishAffinity. If the context is not an
    // Activity, the safe cast yields null and nothing happens.
    if (showExitConfirmationDialog.value) {
        ExitConfirmationDialog({
            (context as? Activity)?.finishAffinity()
        }, {
            // Dismissing only clears the flag, which leaves the user on this screen.
            showExitConfirmationDialog.value = false
        })
    }
    // Help and switch-user go straight to view model methods, while forgot-passcode and submit go
    // through the wrappers above.
    EnterPasscodeScreen(
        state = state,
        onInputChanged = viewModel::onInputChanged,
        onGetHelpClicked = viewModel::onHelpClicked,
        onForgotPasscodeClicked = onForgotPasscodeClicked,
        onSwitchUser = viewModel::onSwitchUserClicked,
        onPasscodeSubmitted = onPasscodeSubmitted,
    )
    // The handler is enabled unconditionally, so every system back press opens the exit dialog
    // instead of popping navigation.
    BackHandler(true, onBackPressed)
}

/**
 * Full _Enter Passcode_ screen composable.
 *
 * Emits the header, title, passcode input field, forgotten passcode and switch user links and primary CTA.
 *
 * @param state Current passcode/auth state.
 * @param onInputChanged Callback invoked when the passcode input changes.
 * @param onGetHelpClicked Callback invoked when the header help action is tapped.
 * @param onForgotPasscodeClicked Callback invoked when the "Forgotten passcode" hyperlink is tapped.
 * @param onSwitchUser Callback invoked when the user confirms switching accounts.
 * @param onPasscodeSubmitted Callback invoked when the passcode is submitted.
 */
@Composable
@Suppress("LongMethod")
fun EnterPasscodeScreen(
    state: EnterPasscodeState,
    onInputChanged: (String, Boolean) -> Unit,
    onGetHelpClicked: (Context) -> Unit,
    onForgotPasscodeClicked: () -> Unit,
    onSwitchUser: () -> Unit,
    onPasscodeSubmitted: () -> Unit,
) {
    val context = LocalContext.current
    // The flag uses plain remember, so the switch-user dialog starts closed again whenever this
    // composition is recreated.
    var isSwitchUserDialogShowing by remember { mutableStateOf(false) }
    // SpaceBetween keeps the header at the top and gives the scrollable body the remaining space.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The click lambda is remembered without keys, so it keeps the onGetHelpClicked and
        // context from the first composition.
        AuthenticationHeaderComposable(
            modifier = Modifier.testTag("bop.authentication.enter_passcode.header"),
            rightIcon1 = ImageVector.vectorResource(DrawableResourceIds.helpIcon),
            onRightIcon1Click = remember { { onGetHelpClicked(context) } },
            logo = DrawableResourceIds.logo,
            logoContentDescription = state.brandLogoContentDescription,
        )
        // The content lambda calls align and weight, so it runs in a column scope. The input's
        // Done action and the CTA below both invoke the same onPasscodeSubmitted.
        ScrollableContent(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            content = {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(StringResourceIds.enterPasscodeTitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bop.authentication.enter_passcode.title"),
                    style = MaterialTheme.typography.h4.copy(textAlign = TextAlign.Center),
                )
                Spacer(Modifier.height(24.dp))
                PasscodeInputField(
                    modifier = Modifier.testTag(
                        "bop.authentication.enter_passcode.passcodeInputField",
                    ),
                    value = state.passcodeValue,
                    fieldCount = state.passcodeLength,
                    enabledFields = state.enabledFieldsArray,
                    onInputTextChange = onInputChanged,
                    onDone = onPasscodeSubmitted,
                )
                Spacer(Modifier.height(8.dp))
                HyperlinkButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .testTag("bop.authentication.enter_passcode.forgot_passcode"),
                    onClick = remember { { onForgotPasscodeClicked() } },
                    text = stringResource(StringResourceIds.forgotPasscode),
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.3f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Bottom,
                ) {
                    // Tapping this link only opens the confirmation dialog; onSwitchUser runs when
                    // that dialog is confirmed.
                    HyperlinkButton(
                        modifier = Modifier.testTag("bop.authentication.enter_passcode.switch_user"),
                        onClick = { isSwitchUserDialogShowing = true },
                        text = stringResource(StringResourceIds.switchUser),
                    )
                    Spacer(Modifier.height(16.dp))
                    // The enclosing column's weight and Bottom arrangement keep this button and
                    // the switch-user link at the foot of the available height. The button's
                    // enabled and loading looks come directly from state.
                    PrimaryButton(
                        text = stringResource(StringResourceIds.continueButton),
                        enabled = state.isCTAEnabled,
                        onClick = onPasscodeSubmitted,
                        modifier = Modifier
                            .testTag("bop.authentication.enter_passcode.cta")
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(0.dp),
                        isLoading = state.isLoading,
                    )
                    Spacer(Modifier.height(8.dp))
                }
            },
        )
    }

    // The dialog is drawn after the column, so it appears over the screen. Confirming calls
    // onSwitchUser without clearing the flag, and only cancel closes the dialog here.
    if (isSwitchUserDialogShowing) {
        AuthenticationAlertDialog(
            modifier = Modifier.testTag("bop.authentication.enter_passcode.switch_user_dialog"),
            title = stringResource(StringResourceIds.switchUser),
            message = stringResource(StringResourceIds.switchUserDialogBody),
            confirmButtonText = stringResource(StringResourceIds.switchUser),
            cancelButtonText = stringResource(StringResourceIds.cancel),
            onConfirm = onSwitchUser,
            cancelAction = { isSwitchUserDialogShowing = false },
        )
    }
}

/**
 * Preview of _Enter Passcode_ with no digits entered.
 */
@Composable
@Preview("Normal", showBackground = true)
fun EnterPasscodeScreenEmptyPreview() {
    // Each preview wraps the screen in the same theme call, so the widgets resolve their styling
    // outside the app.
    ComposableTheme(themeFor(false)) {
        // All callbacks are no-ops, so the previews show layout only and never change state.
        EnterPasscodeScreen(
            state = previewEmpty,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {},
        )
    }
}

/**
 * Preview of _Enter Passcode_ partially filled.
 */
@Composable
@Preview("2 digits", showBackground = true)
fun EnterPasscodeScreenPartiallyPreview() {
    ComposableTheme(themeFor(false)) {
        // Two characters against three enabled fields leave isCTAEnabled at its default.
        EnterPasscodeScreen(
            state = previewTwoDigits,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {},
        )
    }
}

/**
 * Preview of _Enter Passcode_ filled.
 */
@Composable
@Preview("3 digits", showBackground = true)
fun EnterPasscodeScreenFilledPreview() {
    ComposableTheme(themeFor(false)) {
        // Uses the state where every enabled field has a character and the CTA is enabled.
        EnterPasscodeScreen(
            state = previewThreeDigits,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {},
        )
    }
}

/**
 * Preview of _Enter Passcode_ in the loading state.
 */
@Composable
@Preview("Loading", showBackground = true)
fun EnterPasscodeScreenLoadingPreview() {
    ComposableTheme(themeFor(false)) {
        // isLoading is passed to PrimaryButton, which shows the button in its loading form.
        EnterPasscodeScreen(
            state = previewThreeDigitsSecure,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {},
        )
    }
}

/**
 * Indexes 0, 2 and 4 are enabled, so three characters are expected. All other state fields keep
 * their constructor defaults.
 */
private val previewEmpty = EnterPasscodeState(enabledFieldsArray = arrayOf(0, 2, 4))
/**
 * The data class copy is shallow, so every preview shares this same enabled-fields array instance.
 */
private val previewTwoDigits = previewEmpty.copy(passcodeValue = "12")
/**
 * Three characters match the three enabled fields. The CTA flag is set explicitly because nothing
 * in a preview derives it.
 */
private val previewThreeDigits = previewEmpty.copy(passcodeValue = "123", isCTAEnabled = true)
/**
 * This state builds on the filled state, so the loading preview shows both a complete passcode and
 * the button's loading form.
 */
private val previewThreeDigitsSecure = previewThreeDigits.copy(isLoading = true)
