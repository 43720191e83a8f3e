/*
 * Compose UI for entering a one-time passcode sent by SMS. EnterOtpScreenRoute gets a Hilt view
 * model, restores it from the given OtpDetails, passes codes picked up by the SMS receiver to it,
 * and draws the stateless EnterOtpScreen with view-model methods as callbacks. The route holds its
 * own state: whether the resend link shows (set by a 10-second CountDownTimer), and whether the
 * exit and biometrics dialogs show. It reacts to uiState.error through ShowErrorDialog and to
 * uiState.action (a BiometricsOutcome) by navigating, offering biometrics, or restarting the
 * timer. Three composables at the end draw the screen with fixed sample states and no-op
 * callbacks.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.enterotp.state.BiometricsOutcome
import app.enterotp.state.EnterOtpUiState
import app.enterotp.state.OtpError
import login.OtpDetails
import auth.DrawableResourceIds
import auth.StringResourceIds
import uk.co.alviro.creditcard.feature_authentication_compose.composables.AuthenticationAlertDialog
import uk.co.alviro.creditcard.feature_authentication_compose.composables.BiometricsPromptDialog
import uk.co.alviro.creditcard.feature_authentication_compose.composables.ExitConfirmationDialog
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.SmsBroadcastReceiverComposable
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.text.input.PasscodeInputField
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Stateless: it draws only from state and showResendOtp, and every user event goes out through a
 * callback, so the caller owns all behaviour.
 */
@Composable
internal fun EnterOtpScreen(
    state: EnterOtpUiState,
    showResendOtp: Boolean,
    onInputTextChange: (String, Boolean) -> Unit,
    onGetHelpClicked: (Context) -> Unit,
    onNeedHelpClicked: (Context) -> Unit,
    onResendOtpClicked: () -> Unit,
    onOtpSubmitted: () -> Unit
) {
    val context = LocalContext.current

    // pushStyle is never popped, so the black medium-weight style covers everything appended after
    // it, here just phoneLastDigits. Nothing separates it from the resource text, so any space
    // must be in the value itself, as in the preview's " 1234".
    val subtitleText = AnnotatedString.Builder(stringResource(StringResourceIds.enterOtpSubtitle)).apply {
        pushStyle(
            SpanStyle(
                color = Color.Black,
                fontWeight = FontWeight.Medium
            )
        )
        append(state.phoneLastDigits)
    }.toAnnotatedString()

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AuthenticationHeaderComposable(
            modifier = Modifier.testTag("bop.authentication.enter_otp.header"),
            rightIcon1 = ImageVector.vectorResource(DrawableResourceIds.helpIcon),
            onRightIcon1Click = remember {
                {
                    onGetHelpClicked(context)
                }
            },
            logo = DrawableResourceIds.headerIcon,
            logoContentDescription = state.brandLogoContentDescription
        )

        ScrollableContent(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(StringResourceIds.enterOtpTitle),
                style = MaterialTheme.typography.h3.copy(textAlign = TextAlign.Center),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("bop.authentication.enter_otp.title")
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = subtitleText,
                style = MaterialTheme.typography.body2.copy(
                    color = BrandColors.accent,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("bop.authentication.enter_otp.subtitle")
            )

            Spacer(modifier = Modifier.height(32.dp))

            PasscodeInputField(
                value = state.otpValue,
                modifier = Modifier.testTag("bop.authentication.enter_otp.otpInputField"),
                onInputTextChange = remember(onInputTextChange) {
                    { value: String, isFinished: Boolean -> onInputTextChange(value, isFinished) }
                },
                onDone = remember(onOtpSubmitted) {
                    { onOtpSubmitted() }
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The route sets this only after its countdown finishes, so the link is hidden for the
            // first 10 seconds.
            if (showResendOtp) {
                HyperlinkButton(
                    text = stringResource(id = StringResourceIds.enterOtpResendCode),
                    onClick = remember { { onResendOtpClicked() } },
                    modifier = Modifier
                        .align(Alignment.End)
                        .testTag("bop.authentication.enter_otp.resend_otp")
                )
            }

            // weight(1f) makes this column take the height left in the scrollable content, and
            // Arrangement.Bottom keeps the submit button and help link at the bottom of that
            // space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both enabled and the loading spinner come from the view model's state, so the
                // button cannot be tapped until ctaEnabled is true.
                PrimaryButton(
                    text = stringResource(id = StringResourceIds.enterOtpSubmit),
                    onClick = onOtpSubmitted,
                    enabled = state.ctaEnabled,
                    modifier = Modifier
                        .testTag("bop.authentication.enter_otp.cta")
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(0.dp),
                    isLoading = state.loading
                )

                if (state.showNeedHelp) {
                    Spacer(modifier = Modifier.height(16.dp))

                    HyperlinkButton(
                        text = stringResource(StringResourceIds.enterOtpNeedHelp),
                        onClick = remember { { onNeedHelpClicked(context) } },
                        modifier = Modifier
                            .padding(12.dp)
                            .testTag("bop.authentication.enter_otp.need_help_button")
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Connects the view model to the screen and keeps the UI-only flags for dialogs and the resend
 * timer.
 */
@Composable
internal fun EnterOtpScreenRoute(
    otpDetails: OtpDetails,
    showWarning: (OtpError) -> Unit,
) {
    val viewModel: EnterOtpViewModel = hiltViewModel()

    val context = LocalContext.current
    // The by delegate needs viewModel.uiState to be a Compose State. Reading through the delegate
    // makes this function recompose whenever that state changes.
    val uiState by remember { viewModel.uiState }

    var showResendOtp by remember { mutableStateOf(false) }
    var showExitConfirmationDialog by remember { mutableStateOf(false) }
    var showBiometricsDialog by remember { mutableStateOf(false) }
    // The activity result is ignored. Whatever the unlock screen returns, switchUser runs when it
    // comes back.
    val unlockAccountLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        viewModel.switchUser()
    }

    // Back never navigates directly. It only opens the exit confirmation, and BackHandler at the
    // end stays enabled the whole time.
    val onBackPressed: () -> Unit = remember {
        {
            showExitConfirmationDialog = true
        }
    }

    // Offers the resend option once the countdown has finished
    val timer = remember {
        // onTick does nothing, so only completion matters: 10000 ms after start, onFinish sets
        // showResendOtp and the resend link appears.
        object : CountDownTimer(10000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                showResendOtp = true
            }
        }
    }
    // The timer starts once when the route enters composition and is cancelled when it leaves, so
    // onFinish cannot write state after the screen is gone.
    DisposableEffect(Unit) {
        timer.start()
        onDispose { timer.cancel() }
    }

    // A true flag shows the biometrics dialog and waits for the user's choice; a false flag skips
    // the dialog and navigates on straight away.
    val onSuccess: (Boolean) -> Unit = {
        viewModel.hideLoading()
        showBiometricsDialog = it

        if (!it) {
            viewModel.navigateToNextScreenAfterPasscode(context)
        }
    }

    val errorDialogDismissAction = viewModel::dismissError

    val switchUserAction = viewModel::switchUser

    val contactUsAction = {
        viewModel.openContactUs(context)
        viewModel.dismissError()
    }

    // The unlock screen is only opened when the context is an Activity, but the error is dismissed
    // in either case.
    val unlockAccountAction = {
        if (context is Activity) viewModel.openUnlockAccount(context, unlockAccountLauncher)
        viewModel.dismissError()
    }

    // The error is cleared before the caller gets the warning, so the same error is not handed
    // over again on the next recomposition.
    val showWarningAction: (OtpError) -> Unit = {
        viewModel.dismissError()
        showWarning(it)
    }

    SmsBroadcastReceiverComposable(
        onSmsReceived = viewModel::onOtpReceived,
        onBroadcastUnregisterError = viewModel::logError,
    )

    // Keyed on Unit, so the view model is restored from otpDetails once each time the route enters
    // composition.
    LaunchedEffect(Unit) {
        viewModel.restoreState(otpDetails = otpDetails)
    }

    // Confirming calls finishAffinity, which closes this activity and the ones below it in the
    // same task.
    if (showExitConfirmationDialog) {
        ExitConfirmationDialog(
            onExitConfirmed = { if (context is Activity) context.finishAffinity() },
            onDismiss = { showExitConfirmationDialog = false }
        )
    }

    if (showBiometricsDialog) {
        // Each choice reports to the view model with the context and then hides the dialog
        // locally.
        BiometricsPromptDialog(
            modifier = Modifier.testTag("bop.authentication.enter_otp.enable_biometrics_dialog"),
            body = uiState.biometricsMessage,
            onEnableBiometrics = { viewModel.onBiometricEnabled(context); showBiometricsDialog = false },
            onRejectBiometrics = { viewModel.onBiometricCancelled(context); showBiometricsDialog = false }
        )
    }

    // The dialog stays up while uiState.error is set; each action that closes it goes through
    // dismissError or switchUser.
    uiState.error?.let {
        ShowErrorDialog(
            error = it,
            errorDialogDismissAction = errorDialogDismissAction,
            contactUsAction = contactUsAction,
            unlockAccountAction = unlockAccountAction,
            switchUserAction = switchUserAction,
            showWarningAction = showWarningAction
        )
    }

    // This runs inline on every composition while an action is present, not inside an effect.
    uiState.action?.let {
        viewModel.hideLoading()

        when (it) {
            is BiometricsOutcome.Success -> onSuccess(it.showBiometricsPrompt)
            is BiometricsOutcome.Unspecified -> {
                // Hiding the link and restarting the timer starts a fresh 10-second wait, after
                // which onFinish shows the resend link again.
                showResendOtp = false
                timer.start()
            }
        }
    }

    EnterOtpScreen(
        state = uiState,
        showResendOtp = showResendOtp,
        onInputTextChange = viewModel::onOtpChanged,
        onGetHelpClicked = viewModel::openMoreHelp,
        onNeedHelpClicked = viewModel::openWrongOtpHelp,
        onResendOtpClicked = viewModel::onResendClicked,
        onOtpSubmitted = viewModel::submitOtp,
    )

    BackHandler(enabled = true, onBack = onBackPressed)
}

/**
 * Turns an OtpError into a dialog. Timeout, Expired and Generic each get an
 * AuthenticationAlertDialog; any other error draws nothing and goes to showWarningAction.
 */
@Composable
fun ShowErrorDialog(
    error: OtpError,
    errorDialogDismissAction: () -> Unit,
    contactUsAction: () -> Unit,
    unlockAccountAction: () -> Unit,
    switchUserAction: () -> Unit,
    showWarningAction: (OtpError) -> Unit
) {
    when (error) {
        // Confirming runs the unlock-account action, and cancelling only dismisses the error.
        OtpError.Timeout -> {
            AuthenticationAlertDialog(
                title = stringResource(StringResourceIds.timeoutErrorTitle),
                message = stringResource(StringResourceIds.timeoutErrorMessage),
                confirmButtonText = stringResource(StringResourceIds.dialogConfirm),
                onConfirm = { unlockAccountAction() },
                cancelButtonText = stringResource(StringResourceIds.dialogCancel),
                cancelAction = { errorDialogDismissAction() }
            )
        }

        // This dialog has only a confirm button, and it just clears the error.
        OtpError.Expired -> {
            AuthenticationAlertDialog(
                title = stringResource(StringResourceIds.expiredErrorTitle),
                message = stringResource(StringResourceIds.expiredErrorMessage),
                confirmButtonText = stringResource(StringResourceIds.dialogConfirm),
                onConfirm = { errorDialogDismissAction() },
            )
        }

        // The texts are the account-blocked strings. Confirm opens contact-us; cancel switches
        // user and does not dismiss the error.
        OtpError.Generic -> {
            AuthenticationAlertDialog(
                title = stringResource(StringResourceIds.accountBlockedTitle),
                message = stringResource(StringResourceIds.accountBlockedMessage),
                confirmButtonText = stringResource(StringResourceIds.contactUs),
                onConfirm = { contactUsAction() },
                cancelButtonText = stringResource(StringResourceIds.dialogCancel),
                cancelAction = { switchUserAction() }
            )
        }

        else -> {
            // Called directly during composition, so the caller's warning handler runs as part of
            // drawing this function.
            showWarningAction(error)
        }
    }
}

/**
 * Light theme, default state, resend link hidden, all callbacks doing nothing.
 */
@Composable
fun BipEnterOtpDefaultState() = ComposableTheme(theme = themeFor(isLight = true)) {
    EnterOtpScreen(
        state = otpPreviewFirst,
        showResendOtp = false,
        onInputTextChange = { text, isFinished -> },
        onGetHelpClicked = { context -> },
        onNeedHelpClicked = { context -> },
        onResendOtpClicked = {},
        onOtpSubmitted = {}
    )
}

/**
 * Same as the default sample but with showNeedHelp set, so the need-help link shows under the
 * button.
 */
@Composable
fun BipEnterOtpNeedHelpState() = ComposableTheme(theme = themeFor(isLight = true)) {
    EnterOtpScreen(
        state = otpPreviewSecond,
        showResendOtp = false,
        onInputTextChange = { text, isFinished -> },
        onGetHelpClicked = { context -> },
        onNeedHelpClicked = { context -> },
        onResendOtpClicked = {},
        onOtpSubmitted = {}
    )
}

/**
 * Loading sample, with the resend link forced on to show both together.
 */
@Composable
fun BipEnterOtpLoadingState() = ComposableTheme(theme = themeFor(isLight = true)) {
    EnterOtpScreen(
        state = otpPreviewThird,
        showResendOtp = true,
        onInputTextChange = { text, isFinished -> },
        onGetHelpClicked = { context -> },
        onNeedHelpClicked = { context -> },
        onResendOtpClicked = {},
        onOtpSubmitted = {}
    )
}

/**
 * The leading space separates the digits from the subtitle text, since the builder appends them
 * without a separator.
 */
private val otpPreviewFirst = EnterOtpUiState(phoneLastDigits = " 1234")
/**
 * copy keeps the other fields of the first sample and changes only the field named.
 */
private val otpPreviewSecond = otpPreviewFirst.copy(showNeedHelp = true)
private val otpPreviewThird = otpPreviewFirst.copy(loading = true)
