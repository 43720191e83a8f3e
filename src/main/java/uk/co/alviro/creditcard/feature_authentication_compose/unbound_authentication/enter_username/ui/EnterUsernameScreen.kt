/*
 * Renders the enter-username login step in Compose and connects it to its view model and to the
 * navigation callbacks its caller supplies. EnterUsernameScreen is stateless: it draws one
 * EnterUsernameState and passes every user event out through callbacks. EnterUsernameScreenRoute
 * gets the view model from Hilt and reads its observable uiState. It turns a pending action into a
 * navigation callback, shows ShowErrorDialog for a pending error, and wires the screen's callbacks
 * to view-model methods. ShowErrorDialog maps each ErrorType to an alert whose buttons run actions
 * built by the route. The preview functions render the screen and the generic dialog with fixed
 * sample data.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import colors.AuthenticationColors
import login.PasscodeDetails
import login.UserDetails
import auth.DrawableResourceIds
import auth.StringResourceIds
import app.username.state.EnterUsernameAction
import app.username.state.EnterUsernameState
import uk.co.alviro.creditcard.feature_authentication_compose.composables.AuthenticationAlertDialog
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.model.ErrorType
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.text.input.TextInputLayoutField
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Stateless layout for the username step; everything it shows comes from state, and every
 * interaction is reported through the lambdas, so the view model or the caller decides what each
 * tap does.
 */
@Composable
internal fun EnterUsernameScreen(
    state: EnterUsernameState,
    onInputChanged: (String) -> Unit,
    onUsernameSubmitted: () -> Unit,
    onForgotUsernameClicked: (Context) -> Unit,
    onRegisterUserClicked: (Context) -> Unit,
    onGetHelpClicked: (Context) -> Unit
) {
    // Read once at the composable level because CompositionLocals can only be read during
    // composition; the click lambdas below capture this value and hand it to the callbacks that
    // take a Context.
    val context = LocalContext.current
    Scaffold(
        scaffoldState = rememberScaffoldState()
    ) {
        // SpaceBetween keeps the header pinned to the top of the scaffold's content area, with the
        // scrollable form filling the space below it.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The header's only interactive element is the right-hand help icon, which reports
            // through onGetHelpClicked with the captured context.
            AuthenticationHeaderComposable(
                modifier = Modifier
                    .testTag("bop.authentication.enter_username.header"),
                logo = DrawableResourceIds.headerBackground,
                onRightIcon1Click = { onGetHelpClicked(context) },
                rightIcon1 = ImageVector.vectorResource(
                    id = DrawableResourceIds.helpIcon
                ),
                logoContentDescription = state.brandLogoContentDescription
            )
            // The content lambda allows column-scope modifiers, since the children below use align
            // and weight, so the items stack vertically inside 16dp side margins.
            ScrollableContent(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                )
            ) {
                Spacer(modifier = Modifier
                    .height(8.dp)
                )
                // The title text comes from state rather than a string resource, so it stays empty
                // or stale until the view model fills the labels.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bop.authentication.enter_username.title"),
                    text = state.title,
                    style = MaterialTheme.typography.h4.copy(
                        textAlign = TextAlign.Center
                    )

                )
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )
                // Controlled field: it shows state.username and only passes edits out, so typed
                // text appears only after onInputChanged updates the state and the screen
                // recomposes with the new value.
                TextInputLayoutField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bop.authentication.enter_username.username"),
                    text = state.username,
                    onTextChanged = { username ->
                        onInputChanged(username)
                    },
                    keyboardType = KeyboardType.Text,
                    onDone = onUsernameSubmitted,
                    labelText = state.usernameLabel,
                    hasError = state.error == ErrorType.INVALID_REQUEST,
                    focusedColor = AuthenticationColors.inputAccent
                )
                Spacer(modifier = Modifier
                    .height(8.dp)
                )
                // Aligned to the end of the form column; the click passes the composition context
                // to the forgot-username handler.
                HyperlinkButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .testTag("bop.authentication.enter_username.forgot_username"),
                    text = state.forgotUsernameButtonText,
                    onClick = { onForgotUsernameClicked(context) }
                )
                // weight(1f) makes this inner column take the leftover height of the form column,
                // and Arrangement.Bottom then pushes the button and register row to the bottom
                // when the content is shorter than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Enabled and loading are two separate flags from state. The preview data
                    // shows loading with ctaEnabled still true, so how the button treats a loading
                    // press depends on PrimaryButton.
                    PrimaryButton(
                        modifier = Modifier
                            .testTag("bop.authentication.enter_username.cta")
                            .fillMaxWidth(),
                        text = state.ctaText,
                        onClick = onUsernameSubmitted,
                        enabled = state.ctaEnabled,
                        isLoading = state.loading,
                        contentPadding = PaddingValues(top = 16.dp)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The hint text comes from a fixed string resource, while the register
                        // link text next to it comes from state.
                        Text(
                            modifier = Modifier
                                .testTag("bop.authentication.enter_username.register.hint"),
                            text = stringResource(id = StringResourceIds.registerHint),
                            style = MaterialTheme.typography.button
                        )

                        HyperlinkButton(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .testTag("bop.authentication.enter_username.button.register"),

                            text = state.registerUsernameButtonText,
                            onClick = { onRegisterUserClicked(context) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sample with an empty username and the CTA disabled; like the other previews, it passes no-op
 * lambdas to the five callbacks in order.
 */
@Composable
@Preview(name = "E1 Enter Username Default State", showBackground = true)
internal fun BopEnterUsernameDefaultState () {
    ComposableTheme(theme = themeFor(isLight = false)) {
        EnterUsernameScreen(
            state = EnterUsernameState(
                title = "Log in to your credit card account",
                brandLogoContentDescription = "Acme logo",
                username = "",
                usernameLabel = "Username",
                forgotUsernameButtonText = "I forgot my username",
                ctaText = "Continue",
                registerYourAccountButtonText = "Don't have an account yet",
                registerUsernameButtonText = "Register your account",
                ctaEnabled = false,
                loading = false,
                isEnabled = true,
                showMoreHelpButtonText = true,
                moreHelpButtonText = "Get help"
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Same sample data as the default preview, but with a typed username and the CTA enabled.
 */
@Composable
@Preview(name = "E2 Enter Username Partially Filled State", showBackground = true)
internal fun BopEnterUsernamePartiallyFilledState () {
    ComposableTheme(theme = themeFor(isLight = false)) {
        EnterUsernameScreen(
            state = EnterUsernameState(
                title = "Log in to your credit card account",
                brandLogoContentDescription = "Acme logo",
                username = "test",
                usernameLabel = "Username",
                forgotUsernameButtonText = "I forgot my username",
                ctaText = "Continue",
                registerYourAccountButtonText = "Don't have an account yet",
                registerUsernameButtonText = "Register your account",
                ctaEnabled = true,
                loading = false,
                isEnabled = true,
                showMoreHelpButtonText = true,
                moreHelpButtonText = "Get help"
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Shows the primary button in its loading form while the username is still filled in.
 */
@Composable
@Preview(name = "E3 Enter Username Loading State", showBackground = true)
internal fun BopEnterUsernameLoadingState () {
    ComposableTheme(theme = themeFor(isLight = false)) {
        EnterUsernameScreen(
            state = EnterUsernameState(
                title = "Log in to your credit card account",
                brandLogoContentDescription = "Acme logo",
                username = "test",
                usernameLabel = "Username",
                forgotUsernameButtonText = "I forgot my username",
                ctaText = "Continue",
                registerYourAccountButtonText = "Don't have an account yet",
                registerUsernameButtonText = "Register your account",
                ctaEnabled = true,
                loading = true,
                isEnabled = true,
                showMoreHelpButtonText = false,
                moreHelpButtonText = "Get help"
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Sets error to INVALID_REQUEST, so only the field's inline error styling changes; no dialog is
 * drawn for this type.
 */
@Composable
@Preview(name = "E4 Enter Username Error State", showBackground = true)
internal fun BopEnterUsernameErrorState () {
    ComposableTheme(theme = themeFor(isLight = false)) {
        EnterUsernameScreen(
            state = EnterUsernameState(
                title = "Log in to your credit card account",
                brandLogoContentDescription = "Acme logo",
                username = "test",
                usernameLabel = "Username",
                forgotUsernameButtonText = "I forgot my username",
                ctaText = "Continue",
                registerYourAccountButtonText = "Don't have an account yet",
                registerUsernameButtonText = "Register your account",
                ctaEnabled = true,
                loading = false,
                isEnabled = true,
                showMoreHelpButtonText = true,
                moreHelpButtonText = "Get help",
                error = ErrorType.INVALID_REQUEST
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Draws only the generic error alert, using the same string resources as the GENERIC_ERROR branch
 * of ShowErrorDialog, without the screen behind it.
 */
@Composable
@Preview(showBackground = true, name = "E5 Generic error message")
internal fun BopEnterUsernameGenericErrorState(
) {
    val showGenericErrorDialog = remember { mutableStateOf(true) }
    ComposableTheme(theme = themeFor(isLight = false)) {
        AuthenticationAlertDialog(
            title = stringResource(id = StringResourceIds.genericErrorTitle),
            message = stringResource(id = StringResourceIds.genericErrorMessage),
            confirmButtonText = stringResource(id = StringResourceIds.errorDialogCta),
            onConfirm = { showGenericErrorDialog.value = false },
        )
    }
}

/**
 * Stateful entry point: it binds the view model to the stateless screen and turns view-model
 * output into dialogs and navigation callbacks for the caller.
 */
@Composable
internal fun EnterUsernameScreenRoute(
    onUsernameVerified : (UserDetails, PasscodeDetails) -> Unit,
    onGoBack: () -> Unit,
    onShowNoNumberWarning: () -> Unit,
    onSuspectedFraudWarning: () -> Unit
) {
    // hiltViewModel scopes the instance to the current navigation back-stack entry or activity, so
    // it survives recomposition and configuration changes.
    val viewModel: EnterUserNameViewModel = hiltViewModel()
    // The State object is remembered once, and the delegate reads its current value, so each
    // change to uiState causes recomposition of this route.
    val uiState by remember { viewModel.uiState }
    val context = LocalContext.current
    // The launcher has to be registered during composition, before any unlock click can use it.
    // Its callback ignores the activity result and calls switchUser whatever the outcome.
    val unlockAccountLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.switchUser()
    }
    // Method references, so dismissing a dialog or switching user calls the view model directly
    // without extra cleanup.
    val errorDialogDismissAction = viewModel::onErrorConsumed
    val switchUserAction = viewModel::switchUser
    // Unlock needs an Activity to start the flow. If the composition context is not one, the
    // unlock call is skipped, but the error is still consumed, so the dialog closes either way.
    val unlockAccountAction: () -> Unit = {
        (context as? Activity)?.let {
            viewModel.onUnlockAccountClicked(
                it,
                unlockAccountLauncher
            )
        }
        viewModel.onErrorConsumed()
    }
    // Like the other dialog actions, it does the work first and then calls onErrorConsumed so the
    // dialog disappears once the error state is cleared.
    val contactUsAction: () -> Unit = {
        viewModel.onContactUsClicked(context)
        viewModel.onErrorConsumed()
    }
    val signupAction: () -> Unit = {
        viewModel.onRegisterUser(context)
        viewModel.onErrorConsumed()
    }
    val resetPasswordAction: () -> Unit = {
        viewModel.onForgotPasswordClicked(context = context)
        viewModel.onErrorConsumed()
    }

    // This runs during composition, on every recomposition in which an action is pending, so
    // dismissErrors and the chosen callback run again for as long as the action stays in the
    // state.
    uiState.action?.let {
        viewModel.dismissErrors()

        when (it) {
            is EnterUsernameAction.Success -> {
               // Passes the verified user and passcode details to the caller, which handles
               // navigation to the next step.
               onUsernameVerified(it.userDetails, it.passcodeDetails)
            }

            is EnterUsernameAction.Loading -> {
                onShowNoNumberWarning()
            }

            is EnterUsernameAction.Idle -> {
                onSuspectedFraudWarning()
            }
        }
    }

    // A non-null error shows its dialog on every composition until one of the dialog actions
    // clears the error in the view model.
    uiState.error?.let { type ->
        ShowErrorDialog(
            error = type,
            errorDialogDismissAction = errorDialogDismissAction,
            unlockAccountAction = unlockAccountAction,
            contactUsAction = contactUsAction,
            resetPasswordAction = resetPasswordAction,
            switchUserAction = switchUserAction,
            signupAction = signupAction
        )
    }

    // Always enabled, so system back on this screen goes to onGoBack instead of the default back
    // handling.
    BackHandler(
        enabled = true,
        onBack = onGoBack
    )

    // State and callbacks are bound here; the Context-taking callbacks receive the context
    // captured inside EnterUsernameScreen.
    EnterUsernameScreen(
        state = uiState,
        onInputChanged = viewModel::onUsernameChanged,
        onUsernameSubmitted = viewModel::onUsernameSubmitted,
        onForgotUsernameClicked = viewModel::onForgotUsername,
        onRegisterUserClicked = viewModel::onRegisterUser,
        onGetHelpClicked = viewModel::onGetHelp)

    // The Unit key makes this run once each time the route enters composition, not on
    // recomposition, so labels are filled after the first frame has been drawn with the initial
    // state.
    LaunchedEffect(Unit) {
        viewModel.populateLabels()
    }
}

/**
 * Chooses a dialog for the given error type. Each branch reuses the generic error CTA text except
 * where noted, and the route's actions decide what each button does.
 */
@Composable
internal fun ShowErrorDialog(
    error: ErrorType,
    errorDialogDismissAction: () -> Unit,
    unlockAccountAction: () -> Unit,
    contactUsAction: () -> Unit,
    resetPasswordAction: () -> Unit,
    switchUserAction: () -> Unit,
    signupAction: () -> Unit
) {
    when (error) {
        // Confirm-only dialog whose single button just clears the error.
        ErrorType.GENERIC_ERROR -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.generic_error_dialog"),
                title = stringResource(id = StringResourceIds.genericErrorTitle),
                message = stringResource(id = StringResourceIds.genericErrorMessage),
                confirmButtonText = stringResource(id = StringResourceIds.errorDialogCta),
                onConfirm = errorDialogDismissAction,
            )
        }
        // The confirm button starts the unlock flow, and cancel only clears the error.
        ErrorType.ACCOUNT_LOCKED -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.account_locked_dialog"),
                title = stringResource(id = StringResourceIds.accountLockedTitle),
                message = stringResource(id = StringResourceIds.accountLockedMessage),
                confirmButtonText = stringResource(id = StringResourceIds.errorDialogCta),
                cancelButtonText = stringResource(id = StringResourceIds.errorDialogCancelCta),
                onConfirm = unlockAccountAction,
                cancelAction = errorDialogDismissAction,
            )
        }
        // Uses the same actions as ACCOUNT_LOCKED with its own title and message strings.
        ErrorType.ACCOUNT_BLOCKED -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.account_blocked_dialog"),
                title = stringResource(id = StringResourceIds.accountBlockedTitle),
                message = stringResource(id = StringResourceIds.accountBlockedMessage),
                confirmButtonText = stringResource(id = StringResourceIds.errorDialogCta),
                cancelButtonText = stringResource(id = StringResourceIds.errorDialogCancelCta),
                onConfirm = unlockAccountAction,
                cancelAction = errorDialogDismissAction,
            )
        }
        // Single confirm button with no cancel, wired to the same unlock action as the locked
        // cases.
        ErrorType.ACCOUNT_NOT_FOUND -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.account_not_found_dialog"),
                title = stringResource(id = StringResourceIds.accountNotFoundTitle),
                message = stringResource(id = StringResourceIds.accountNotFoundMessage),
                confirmButtonText = stringResource(id = StringResourceIds.errorDialogCta),
                onConfirm = unlockAccountAction
            )
        }
        // The confirm button opens contact us. Cancel calls switchUser rather than the plain
        // dismiss action used by the other dialogs.
        ErrorType.ACCOUNT_SUSPENDED -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.account_suspended_dialog"),
                title = stringResource(id = StringResourceIds.accountSuspendedTitle),
                message = stringResource(id = StringResourceIds.accountSuspendedMessage),
                confirmButtonText = stringResource(id = StringResourceIds.contactUsCta),
                cancelButtonText = stringResource(id = StringResourceIds.errorDialogCancelCta),
                onConfirm = contactUsAction,
                cancelAction = switchUserAction,
            )
        }
        // Shows the same title and message as ACCOUNT_LOCKED, but the confirm button goes to the
        // reset-password flow.
        ErrorType.ACCOUNT_PASSWORD_LOCKED -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.account_password_locked_dialog"),
                title = stringResource(id = StringResourceIds.accountLockedTitle),
                message = stringResource(id = StringResourceIds.accountLockedMessage),
                confirmButtonText = stringResource(id = StringResourceIds.errorDialogCta),
                cancelButtonText = stringResource(id = StringResourceIds.errorDialogCancelCta),
                onConfirm = resetPasswordAction,
                cancelAction = errorDialogDismissAction,
            )
        }
        // Same strings and actions as ACCOUNT_LOCKED, with a different test tag.
        ErrorType.ACCOUNT_PASSCODE_LOCKED -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.account_passcode_locked_dialog"),
                title = stringResource(id = StringResourceIds.accountLockedTitle),
                message = stringResource(id = StringResourceIds.accountLockedMessage),
                confirmButtonText = stringResource(id = StringResourceIds.errorDialogCta),
                cancelButtonText = stringResource(id = StringResourceIds.errorDialogCancelCta),
                onConfirm = unlockAccountAction,
                cancelAction = errorDialogDismissAction,
            )
        }
        // Single sign-up button with no cancel, so the only way to close this dialog is to start
        // registration, which also clears the error.
        ErrorType.USER_DEREGISTERED -> {
            AuthenticationAlertDialog(
                modifier = Modifier.testTag("bop.authentication.enter_username.user_deregistered_dialog"),
                title = stringResource(id = StringResourceIds.userDeregisteredTitle),
                message = stringResource(id = StringResourceIds.userDeregisteredMessage),
                confirmButtonText = stringResource(id = StringResourceIds.signupCta),
                onConfirm = signupAction,
            )

        }

        // No dialog for this type; the screen shows it through the username field's error styling.
        ErrorType.INVALID_REQUEST -> {

        }

        else -> {}
    }
}
