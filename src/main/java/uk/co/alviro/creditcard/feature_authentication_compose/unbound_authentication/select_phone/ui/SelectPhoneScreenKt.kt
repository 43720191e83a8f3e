/*
 * Draws the phone-selection step of unbound authentication in Compose and turns taps into
 * view-model calls. SelectPhoneScreenRoute gets a Hilt view model, loads the contact details into
 * it and passes its SelectPhoneState to the stateless SelectPhoneScreen. Data goes one way: the
 * state decides what is drawn, and each user event goes back through a callback to a view-model
 * method. The route also reads state flags to show the exit-confirmation or generic error dialog.
 * It hands a pending action to the navigation callbacks and then calls the view model's
 * clearError.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import login.ContactDetails
import passcode.RequestOtpResponse
import auth.DrawableResourceIds
import auth.StringResourceIds
import selectphone.PhoneOptionBase
import selectphone.SelectPhoneResult as SelectPhoneAction
import selectphone.SelectPhoneState
import uk.co.alviro.creditcard.feature_authentication_compose.composables.AuthenticationAlertDialog
import uk.co.alviro.creditcard.feature_authentication_compose.composables.ExitConfirmationDialog
import uk.co.alviro.creditcard.feature_authentication_compose.model.SelectPhoneOptions
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.UiTextColor
import uk.co.alviro.library_compose_widgets.theme.themeColors

/**
 * Entry point for the step, with navigation supplied as callbacks. onPhoneConfirmed gets the last
 * four digits of the chosen phone and the OTP response; onShowUpdateNumberWarning is called for
 * the Dismissed action.
 */
@Composable
fun SelectPhoneScreenRoute(
    contactInfo: ContactDetails,
    onPhoneConfirmed: (last4Digits: String, response: RequestOtpResponse) -> Unit,
    onShowUpdateNumberWarning: () -> Unit,
) {
    val model: SelectPhoneViewModel = hiltViewModel()
    // remember keeps the same state holder across recompositions, and the by delegate reads its
    // current value each time, so state changes from the view model trigger recomposition.
    val uiState by remember { model.state }
    val context = LocalContext.current

    // Enabled is fixed at true, so system back never uses its default handling here and always
    // calls toggleLandlineOrMobile instead.
    BackHandler(true, model::toggleLandlineOrMobile)

    // Keyed on Unit, so the contact details are loaded once when the route enters composition; a
    // new contactInfo passed later is not reloaded.
    LaunchedEffect(Unit) {
        model.loadContactInfo(contactInfo)
    }

    // When the flag is set, confirming exit calls finishAffinity on the hosting Activity, and
    // dismissing calls clearFlags. If LocalContext is not an Activity, the safe cast yields null
    // and confirming does nothing.
    if (uiState.showExitConfirmationDialog) {
        ExitConfirmationDialog(
            onExitConfirmed = {
                (context as? Activity)?.finishAffinity()
            },
            onDismiss = {
                model.clearFlags()
            },
        )
    }

    // onBackPressed here and the BackHandler above both call toggleLandlineOrMobile, so the header
    // back arrow and system back behave the same.
    SelectPhoneScreen(
        state = uiState,
        onMoreHelpClicked = model::openMoreHelp,
        onBackPressed = model::toggleLandlineOrMobile,
        onShowLandline = model::selectLandline,
        onPhoneSelected = model::selectOption,
        onPhoneConfirmed = model::confirmPhone,
        onHelpSupportClicked = model::showError,
    )

    // The generic error dialog appears only while the error is a DefaultPhoneOption, and its
    // button calls clearLoading.
    if (uiState.error is PhoneOptionBase.DefaultPhoneOption) {
        ShowGenericErrorDialog(model::clearLoading)
    }
    // Handle the pending one-off action, then reset it in the view model
    val currentAction = uiState.action
    // A Success action forwards its data to onPhoneConfirmed, and Dismissed calls
    // onShowUpdateNumberWarning. Any other non-null action triggers neither callback, but
    // clearError is still called.
    if (currentAction != null) {
        if (currentAction is SelectPhoneAction.Success) {
            val successAction = uiState.action as SelectPhoneAction.Success
            onPhoneConfirmed(
                successAction.selectedPhoneLast4Digits,
                successAction.response,
            )
        } else if (currentAction == SelectPhoneAction.Dismissed) {
            onShowUpdateNumberWarning()
        }
        model.clearError()
    }
}

/**
 * Stateless layout driven entirely by state. It has no view-model reference, so previews and tests
 * can call it with plain callbacks.
 */
@Composable
fun SelectPhoneScreen(
    state: SelectPhoneState,
    onMoreHelpClicked: (context: Context) -> Unit,
    onBackPressed: () -> Unit,
    onShowLandline: () -> Unit,
    onPhoneSelected: (which: SelectPhoneOptions) -> Unit,
    onPhoneConfirmed: () -> Unit,
    onHelpSupportClicked: () -> Unit,
) {
    // SpaceBetween places the header at the top and the scrollable body below it;
    // statusBarsPadding keeps the header clear of the status bar.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize(),
    ) {
        val context = LocalContext.current

        AuthenticationHeaderComposable(
            modifier = Modifier.testTag("bop.authentication.select_phone.header"),
            leftIcon = if (state.isLandlineEligible) {
                ImageVector.vectorResource(id = DrawableResourceIds.ic_back)
            } else {
                null
            },
            onLeftIconClick = onBackPressed,
            rightIcon1 = ImageVector.vectorResource(id = DrawableResourceIds.ic_help),
            onRightIcon1Click = remember { { onMoreHelpClicked(context) } },
            logo = DrawableResourceIds.brand_logo,
            logoContentDescription = state.brandLogoContentDescription
        )

        ScrollableContent(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Spacer(
                modifier = Modifier.size(8.dp),
            )
            Text(
                text = stringResource(id = StringResourceIds.select_phone_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("bop.authentication.select_phone.title"),
                style = MaterialTheme.typography.h4.copy(textAlign = TextAlign.Center),
            )
            Spacer(
                modifier = Modifier.size(16.dp),
            )
            // If optionShown is NONE, the return here exits the ScrollableContent lambda. Only the
            // top spacer and title are drawn, with no subtitle, label, checkbox, links or Continue
            // button.
            Text(
                text = stringResource(
                    id = when (state.optionShown) {
                        SelectPhoneOptions.MOBILE ->
                            StringResourceIds.select_phone_subtitle_mobile
                        SelectPhoneOptions.LANDLINE ->
                            StringResourceIds.select_phone_subtitle_landline
                        SelectPhoneOptions.NONE -> return@ScrollableContent
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("bop.authentication.select_phone.subtitle"),
                style = MaterialTheme.typography.body2.copy(
                    color = UiTextColor.primary(),
                    textAlign = TextAlign.Center,
                ),
            )

            Spacer(
                modifier = Modifier.size(32.dp),
            )
            Text(
                text = stringResource(
                    id = when (state.optionShown) {
                        SelectPhoneOptions.MOBILE ->
                            StringResourceIds.select_phone_mobile_label
                        SelectPhoneOptions.LANDLINE ->
                            StringResourceIds.select_phone_landline_label
                        SelectPhoneOptions.NONE -> return@ScrollableContent
                    }
                ),
                modifier = Modifier
                    .align(Alignment.Start)
                    .testTag("bop.authentication.select_phone.radio_button.title"),
                style = MaterialTheme.typography.h4,
            )
            Spacer(
                modifier = Modifier.size(8.dp),
            )
            // The card is checked only when the selected option equals the shown one. For example,
            // with MOBILE shown and NONE selected it is unchecked; a tap sends MOBILE to
            // onPhoneSelected, and once optionSelected is MOBILE it draws checked.
            SelectPhoneCheckBoxView(
                phoneText = when (state.optionShown) {
                    SelectPhoneOptions.MOBILE ->
                        state.maskedMobilePhone()
                    SelectPhoneOptions.LANDLINE ->
                        state.maskedLandlinePhone()
                    SelectPhoneOptions.NONE ->
                        ""
                },
                isPhoneConfirmed = state.optionSelected == state.optionShown,
                onPhoneConfirmed = { onPhoneSelected(state.optionShown) },
            )
            Spacer(
                modifier = Modifier.size(16.dp),
            )
            // A LANDLINE suggestion shows a link that calls onShowLandline. NONE shows the
            // wrong-number text with a help-support link that calls onHelpSupportClicked. Any
            // other value, such as MOBILE, adds nothing.
            when (state.getSuggestedOption()) {
                SelectPhoneOptions.LANDLINE -> {
                    HyperlinkButton(
                        text = stringResource(id = StringResourceIds.select_phone_use_landline),
                        onClick = onShowLandline,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTag("bop.authentication.select_phone.landline")
                    )
                }
                SelectPhoneOptions.NONE -> {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text(
                            text = stringResource(id = StringResourceIds.select_phone_wrong_number),
                            modifier = Modifier
                                .testTag("bop.authentication.select_phone.wrong_number.text"),
                        )
                        Spacer(
                            modifier = Modifier
                                .width(8.dp),
                        )
                        HyperlinkButton(
                            text = stringResource(id = StringResourceIds.select_phone_help_support),
                            onClick = onHelpSupportClicked,
                            modifier = Modifier
                                .testTag("bop.authentication.select_phone.wrong_number.button"),
                        )
                    }
                }
                else -> Unit
            }
            // With weight(1f), this column takes the leftover height of the scrollable area, and
            // Arrangement.Bottom pins the Continue button to its bottom edge.
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // Enabled only once some option has been selected, not NONE; isLoading is passed
                // through from the state for the button to show progress.
                PrimaryButton(
                    text = stringResource(id = StringResourceIds.select_phone_continue),
                    onClick = onPhoneConfirmed,
                    enabled = state.optionSelected != SelectPhoneOptions.NONE,
                    modifier = Modifier
                        .testTag("bop.authentication.select_phone.cta")
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(0.dp),
                    isLoading = state.isLoading,
                )
                Spacer(
                    modifier = Modifier.size(8.dp),
                )
            }
        }
    }
}

/**
 * Opt-in is required because the clickable Surface overload used below is experimental in Compose
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectPhoneCheckBoxView(
    phoneText: String,
    isPhoneConfirmed: Boolean,
    onPhoneConfirmed: () -> Unit,
) {
    // Resolves the checked or unchecked wording first, so it can be inserted as an argument into
    // the image's content description.
    val contentDescription = stringResource(
        if (isPhoneConfirmed) {
            StringResourceIds.select_phone_checkbox_checked
        } else {
            StringResourceIds.select_phone_checkbox_unchecked
        }
    )
    // The whole bordered card is the click target, so a tap anywhere on it calls onPhoneConfirmed,
    // not just a tap on the checkbox image.
    Surface(
        onClick = { onPhoneConfirmed() },
        modifier = Modifier
            .fillMaxSize()
            .testTag("bop.authentication.select_phone.checkbox"),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, Color.LightGray),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            Image(
                painter = painterResource(
                    id = if (isPhoneConfirmed) {
                        DrawableResourceIds.ic_checkbox_checked
                    } else {
                        DrawableResourceIds.ic_checkbox_unchecked
                    }
                ),
                contentDescription = stringResource(
                    StringResourceIds.sf_content_description_select_phone_checkbox,
                    phoneText.takeLast(4), contentDescription
                )
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = phoneText,
                modifier = Modifier.testTag("bop.authentication.select_phone.text"),
                fontWeight = if (isPhoneConfirmed) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
            )
        }
    }
}

/**
 * Draws the screen inside ComposableTheme with themeColors(false) and no-op callbacks, so any
 * SelectPhoneState can be rendered without a view model.
 */
@Composable
fun SelectPhoneScreenPreviews(
    model: SelectPhoneState,
) {
    ComposableTheme(themeColors(false)) {
        SelectPhoneScreen(
            state = model,
            onMoreHelpClicked = {},
            onBackPressed = {},
            onShowLandline = {},
            onPhoneSelected = {},
            onPhoneConfirmed = {},
            onHelpSupportClicked = {},
        )
    }
}

/**
 * Stateless dialog that uses the generic error strings. It never hides itself: the caller stops
 * composing it, and the confirm button only calls onGenericErrorDialogDismissed.
 */
@Composable
fun ShowGenericErrorDialog(
    onGenericErrorDialogDismissed: () -> Unit
) {
    val title = stringResource(StringResourceIds.generic_error_title)
    val text = stringResource(StringResourceIds.generic_error_message)
    val positiveButtonText = stringResource(StringResourceIds.generic_error_positive_button)
    val onPositiveButtonClick: () -> Unit = {
        onGenericErrorDialogDismissed()
    }
    AuthenticationAlertDialog(
        title = title,
        message = text,
        confirmButtonText = positiveButtonText,
        onConfirm = onPositiveButtonClick
    )
}
