/*
 * Shows an authentication warning screen built from a WarningState and connects it to a Hilt view
 * model. WarningScreenRoute gets the view model, passes the LoginWarning to it once, and renders
 * WarningScreen from the view model's uiState. Button, header and back presses call view-model
 * methods, and the route reacts to the resulting state.action during recomposition. It clears each
 * action before acting on it, then navigates, opens the dialer or starts the unlock flow. A failed
 * dial sets a flag that shows an error dialog until it is dismissed. The two previews show the
 * screen with every optional field filled and with all of them null.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.hilt.navigation.compose.hiltViewModel
import auth.DrawableResourceIds
import auth.StringResourceIds
import login.LoginWarning
import app.warning.WarningAction
import app.warning.WarningState
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Stateless screen: it only reads the given state and reports clicks through the three callbacks,
 * so all decisions about what a click means belong to the caller.
 */
@Composable
fun WarningScreen(
    state: WarningState,
    onCtaClicked: () -> Unit,
    onGetHelpClicked: (context: Context) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current

    // The subtitle is part 1, then the bold number with a space on each side, then part 2. Part 2
    // is appended inside the let, so with a null number the subtitle is only part 1. For example,
    // the second preview shows just "Your account is now locked".
    val subtitle = buildAnnotatedString {
        append(state.subtitlePart1)
        state.customerServicePhoneNumber?.let {
            withStyle(style = SpanStyle(color = Color.Black, fontWeight = FontWeight.Bold)) {
                // The padding spaces are needed because the preview strings have no trailing or
                // leading space. "…Call us on" + " 0000 000 0000 " + "to continue…" gives single
                // spaces around the number.
                append(" $it ")
            }
            append(state.subtitlePart2)
        }
    }

    // SpaceBetween keeps the header at the top and places the scrollable body below it across the
    // full system-bar-padded height.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AuthenticationHeaderComposable(
            modifier = Modifier
                .testTag("bop.authentication.warning.header"),
            leftIcon = if (state.showBackArrow) {
                ImageVector.vectorResource(DrawableResourceIds.ic_back_v2)
            } else {
                null
            },
            onLeftIconClick = onBackPressed,
            rightIcon1 = ImageVector.vectorResource(DrawableResourceIds.ic_support_header_v2),
            onRightIcon1Click = remember {
                {
                    onGetHelpClicked(context)
                }
            },
            logo = DrawableResourceIds.ic_brand_logo,
            logoContentDescription = state.brandLogoContentDescription,
        )

        ScrollableContent(
            modifier = Modifier.padding(16.dp)
        ) {
            // This column and the footer column below each take weight 1f, so they share the
            // available space equally.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = DrawableResourceIds.ic_id_warning_v2),
                    contentDescription = stringResource(StringResourceIds.warning_icon_description),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("bop.authentication.warning.icon")
                )

                Spacer(Modifier.height(40.dp))

                Text(
                    text = state.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bop.authentication.warning.title"),
                    style = MaterialTheme.typography.h5.copy(textAlign = TextAlign.Center)
                )

                Spacer(Modifier.height(16.dp))

                Text(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bop.authentication.warning.subtitle"),
                    style = MaterialTheme.typography.body2.copy(
                        color = BrandColors.text,
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(Modifier.height(16.dp))

                // The warning text and its 8dp spacer are only added when warningText is non-null.
                state.warningText?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("bop.authentication.warning.warningText"),
                        style = MaterialTheme.typography.body2.copy(
                            color = BrandColors.link,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The footer is aligned to the column's start, but its text is centred inside its
                // own width.
                state.footerText?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.Start)
                            .testTag("bop.authentication.warning.footer"),
                        style = MaterialTheme.typography.caption.copy(
                            color = BrandColors.text,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                }

                // Zero content padding leaves the button's internal spacing to PrimaryButton
                // itself.
                PrimaryButton(
                    text = state.ctaText,
                    onClick = onCtaClicked,
                    modifier = Modifier
                        .testTag("bop.authentication.warning.cta")
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(0.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Preview with every optional field set: back arrow, bold number with part 2, warning text and
 * footer.
 */
@Preview
@Composable
fun WarningScreenInvalidPasscodeOtpPreview() {
    ComposableTheme(themeFor(false)) {
        WarningScreen(
            state = WarningState(
                title = "Invalid passcode",
                subtitlePart1 = "No more tries! Call us on",
                customerServicePhoneNumber = "0000 000 0000",
                subtitlePart2 = "to continue managing your card.\nCalls may be monitored or recorded.",
                showBackArrow = true,
                ctaText = "Continue",
                warningText = "Your passcode will expire in 24 hours if not changed. Calls may be monitored or recorded.",
                footerText = "You will receive an OTP via SMS to\n" +
                        "get into your account.",
                brandLogoContentDescription = ""
            ),
            onCtaClicked = {},
            onGetHelpClicked = {},
            onBackPressed = {},
        )
    }
}

/**
 * Preview with every nullable field null. There is no back arrow, warning or footer, and the
 * subtitle shows only part 1.
 */
@Preview
@Composable
fun WarningScreenNoNumberPreview() {
    ComposableTheme(themeFor(false)) {
        WarningScreen(
            state = WarningState(
                title = "Invalid passcode",
                subtitlePart1 = "Your account is now locked",
                subtitlePart2 = "in order to continue to the dashboard.",
                showBackArrow = false,
                ctaText = "Unlock online",
                warningText = null,
                footerText = null,
                brandLogoContentDescription = "",
                customerServicePhoneNumber = null
            ),
            onCtaClicked = {},
            onGetHelpClicked = {},
            onBackPressed = {},
        )
    }
}

/**
 * Connects WarningScreen to WarningScreenViewModel. tryAgainAction and onWarningBackAction are how
 * the screen leaves to the caller's navigation.
 */
@Composable
fun WarningScreenRoute(
    warning: LoginWarning,
    tryAgainAction: () -> Unit,
    onWarningBackAction: () -> Unit,
) {
    val model = hiltViewModel<WarningScreenViewModel>()
    // remember keeps the same uiState object for the life of this composition. Reading it through
    // the delegate recomposes the route whenever the view model changes it.
    val state by remember { model.uiState }

    val context = LocalContext.current

    // The result callback ignores the result code and always calls switchUser once the launched
    // activity returns.
    val unlockAccountLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            model.switchUser()
        }

    // The effect is keyed on Unit, so setWarning runs once when the route enters composition. A
    // different warning passed in later does not run it again.
    LaunchedEffect(Unit) {
        model.setWarning(warning)
    }

    // Actions run as side effects of composition. Each branch calls clearAction first, so the next
    // recomposition reads null and does not repeat the navigation, dial or launch.
    when (val action = state.action) {
        is WarningAction.Retry -> {
            model.clearAction()
            tryAgainAction()
        }

        is WarningAction.Close -> {
            model.clearAction()
            onWarningBackAction()
        }

        is WarningAction.Dismiss -> {
            // The unlock flow needs an Activity. If the context is not one, the action is cleared
            // and nothing else happens.
            model.clearAction()
            (context as? Activity)?.let {
                model.unlockAccount(it, unlockAccountLauncher)
            }
        }

        is WarningAction.ShowCallDialer -> {
            model.clearAction()
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call. Any exception from startActivity or the Activity cast reaches the catch below.
            try {
                val plannedIntent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.phoneNumber}"))
                context.startActivity(plannedIntent)
                // For PasscodeExpired the app's task is finished and removed after handing over to
                // the dialer.
                if (state.warning is LoginWarning.PasscodeExpired) {
                    (context as Activity).finishAndRemoveTask()
                }
            } catch (e: Exception) {
                // Sets the flag that shows the call-error dialog below.
                model.displayCallPlaceError()
            }
        }

        // Nothing is pending, so composition only draws the screen.
        null -> { /* no action pending */
        }
    }

    // Confirm and dismiss both clear the flag, so the dialog closes either way and is not shown
    // again until another failure.
    if (state.showCallPlaceError) {
        CustomDialog(
            message = stringResource(StringResourceIds.call_place_error_message),
            positiveButtonText = stringResource(StringResourceIds.call_place_error_button),
            onConfirm = { model.hideCallPlaceError() },
            onDismiss = { model.hideCallPlaceError() },
        )
    }

    // The CTA, help icon and back arrow each only report to the view model. The actions they cause
    // come back through state.action above.
    WarningScreen(
        state = state,
        onCtaClicked = model::showAction,
        onGetHelpClicked = model::onMoreHelp,
        onBackPressed = model::onClose)

    // Back handling stays enabled, so the system back gesture goes to onClose the same way as the
    // header arrow.
    BackHandler(true, model::onClose)
}
