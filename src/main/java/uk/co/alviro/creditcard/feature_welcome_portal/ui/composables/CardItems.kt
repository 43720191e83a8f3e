/*
 * Shared Compose pieces for the welcome portal screens: a full-width action button, error
 * presenters chosen by an integer code, a brand header, greeting text, editable email and phone
 * cards, and cards for the setup steps. The email and phone cards keep their own remembered text.
 * On each edit they first pass the new value up through onInputChanged and then call removeError,
 * while the caller owns isError and so decides when the red error styling appears. The step cards
 * observe WelcomePortalViewModel LiveData and treat a missing value as not done. They forward taps
 * to the view model only while their step is still pending. The preview functions at the end
 * render several of these composables with fixed sample arguments.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.cardBorderColor
import uk.co.alviro.android.dataclasses.EStatementsDeliveryPreference
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalColorIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalDrawableIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalStringIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog
import app.cardmask.CardNumberVisualTransformation as PhoneNumberVisualTransformation

/**
 * Full-width primary button whose content is either an upper-cased label or a small white spinner.
 * When enabled is false, the colours switch to the primary colour at 20% alpha behind unchanged
 * content colour. showLoadingButton changes only what is drawn, so taps still reach onClickAction
 * unless enabled is also false.
 */
@Composable
fun PrimaryButtonWithLoader(
    @StringRes textID: Int,
    onClickAction: () -> Unit,
    enabled: Boolean = true,
    showLoadingButton: Boolean
) {
    TextButton(
        onClick = onClickAction,
        modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = WelcomePortalColorIds.kf_primary),
            contentColor = colorResource(id = WelcomePortalColorIds.kf_view_dominated_background_bg_color),
            disabledBackgroundColor = colorResource(id = WelcomePortalColorIds.kf_primary).copy(
                alpha = 0.2f
            ),
            disabledContentColor = colorResource(id = WelcomePortalColorIds.kf_view_dominated_background_bg_color)
        ),
        contentPadding = PaddingValues(vertical = 12.dp)
    ) {
        // The spinner replaces the label instead of sitting beside it, so the button keeps the
        // same width and the 12dp vertical content padding in both states.
        if (showLoadingButton) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(19.dp),
                strokeWidth = 2.dp,
                color = Color.White
            )
        } else {
            // The string is upper-cased with the current locale, so the resource itself can stay
            // in normal case.
            Text(
                text = stringResource(id = textID).toUpperCase(Locale.current),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Shows an error according to errorType: 1 shows a modal ErrorDialog, 2 shows an inline Snackbar,
 * and any other value composes nothing. The caller clears the error by changing errorType,
 * typically from inside onErrorContinueClick, which is used both as the dialog dismiss and as the
 * snackbar button action.
 */
@Composable
fun ShowErrorNotification(errorType: Int, onErrorContinueClick: () -> Unit) {
    when (errorType) {
        1 -> {
            ErrorDialog(
                title = stringResource(id = WelcomePortalStringIds.error_dialog_title),
                message = stringResource(id = WelcomePortalStringIds.error_dialog_message),
                onDismiss = onErrorContinueClick
            )
        }
        // The Snackbar is composed directly here rather than through a SnackbarHost. It has no
        // timeout and stays on screen for as long as the caller keeps errorType at 2.
        2 -> {
            Snackbar(
                modifier = Modifier.padding(8.dp),
                action = {
                    Button(onClick = onErrorContinueClick) {
                        // These texts are literal strings, not resources, so they are not
                        // localised like the dialog texts above.
                        Text("try again")
                    }
                }
            ) {
                Text("Something went wrong")
            }
        }
        else -> { }
    }
}

/**
 * Chooses between two dialog texts using the integer passed as progressPercent. A value of 1 gives
 * the standard error title and message, 2 gives the alternate pair, and any other value (for
 * example 0 or 100) shows no dialog. Both dialogs report dismissal through the same onDismiss.
 */
@Composable
fun ShowErrorDialog(progressPercent: Int, onDismiss: () -> Unit) {
    when (progressPercent) {
        1 -> {
            ErrorDialog(
                title = stringResource(id = WelcomePortalStringIds.error_dialog_title),
                message = stringResource(id = WelcomePortalStringIds.error_dialog_message),
                onDismiss = onDismiss
            )
        }
        2 -> {
            ErrorDialog(
                title = stringResource(id = WelcomePortalStringIds.error_dialog_alt_title),
                message = stringResource(id = WelcomePortalStringIds.error_dialog_alt_message),
                onDismiss = onDismiss
            )
        }
        else -> { }
    }
}

/**
 * Header logo made of two centred images stacked in a Box, where the later image is drawn on top.
 * showBackgroundCircleImage picks the circle or no-circle drawable for the top image, and
 * backgroundColor is a colour resource id painted behind that top image only.
 */
@Composable
fun BrandLogoCard(showBackgroundCircleImage: Boolean, backgroundColor: Int) {
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            .fillMaxWidth()
    ) {
        // With alpha 0 this logo is invisible but is still measured. The Box therefore keeps the
        // same size whichever variant is shown on top.
        Image(
            painter = painterResource(id = WelcomePortalDrawableIds.brand_logo),
            contentDescription = stringResource(id = WelcomePortalStringIds.brand_logo_description),
            modifier = Modifier
                .align(Alignment.Center)
                .alpha(if (showBackgroundCircleImage) 1F else 0F)
        )
        Image(
            painter = painterResource(id = if (showBackgroundCircleImage) WelcomePortalDrawableIds.brand_logo_circle else WelcomePortalDrawableIds.brand_logo_no_circle),
            contentDescription = stringResource(id = WelcomePortalStringIds.brand_logo_description),
            modifier = Modifier
                .align(Alignment.Center)
                .background(
                    colorResource(id = backgroundColor)
                )
        )
    }
}

/**
 * Greeting block: the given name is formatted into the user_name_greeting string as its argument,
 * followed by a fixed subtitle. Both lines are centred across the full width.
 */
@Composable
fun UserNameCard(name: String) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(WelcomePortalStringIds.user_name_greeting, name),
            color = colorResource(id = WelcomePortalColorIds.kf_lightest_grey),
            fontSize = (24.sp),
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(WelcomePortalStringIds.user_name_subtitle),
            color = colorResource(id = WelcomePortalColorIds.kf_grey),
            fontSize = (16.sp),
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Email entry card. The heading depends on whether the emailAddress argument is blank. The text
 * field is seeded once from that argument, and each edit is reported upward. isError recolours the
 * label and borders, adds a trailing error icon, and shows the error caption underneath.
 */
@Composable
fun EmailAddressCard(
    emailAddress: String,
    isError: Boolean,
    onInputChanged: (String) -> Unit,
    removeError: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading follows the emailAddress argument, not the text being typed. It only changes
        // when the caller recomposes this card with a new value, for example one fed back from
        // onInputChanged.
        var emailAddressTitle = stringResource(id = WelcomePortalStringIds.email_address_title_empty)
        // isNotBlank treats an empty string or whitespace only as no existing address. For
        // example, "  " still shows the empty-state title.
        if (emailAddress.isNotBlank()) {
            emailAddressTitle = stringResource(id = WelcomePortalStringIds.email_address_title_existing)
        }
        Text(
            text = emailAddressTitle,
            color = colorResource(id = WelcomePortalColorIds.kf_lightest_grey),
            fontSize = (24.sp),
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(WelcomePortalStringIds.email_address_subtitle),
            color = colorResource(id = WelcomePortalColorIds.kf_grey),
            fontSize = (16.sp),
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )

        // remember has no key, so this state takes emailAddress only on first composition. Later
        // changes to the argument do not overwrite what the user has typed.
        val emailTextState = remember { mutableStateOf(emailAddress) }

        // The controller can be null when no software keyboard is available, hence the safe calls
        // on hide().
        val keyboardController = LocalSoftwareKeyboardController.current

        Row(modifier = Modifier.padding(top = 16.dp)) {
            // Each keystroke updates local state first, then passes the new text up, then clears
            // any error. The red styling therefore goes away as soon as the user edits, and comes
            // back only if the caller sets isError again.
            OutlinedTextField(value = emailTextState.value,
                onValueChange = { email ->
                    emailTextState.value = email
                    onInputChanged(emailTextState.value)
                    removeError()
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(color = Color.Black, fontSize = 16.sp),
                label = {
                    Text(
                        text = stringResource(id = WelcomePortalStringIds.email_address_label),
                        color = if (isError) colorResource(id = WelcomePortalColorIds.kf_error)
                            else colorResource(id = WelcomePortalColorIds.kf_primary),
                        fontSize = 14.sp
                    )
                },
                singleLine = true,
                maxLines = 1,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                trailingIcon = {
                    if (isError) {
                        // The icon has no content description, so screen readers rely on the
                        // caption below to announce the error.
                        Icon(
                            imageVector = Icons.Filled.Error,
                            contentDescription = null,
                            tint = colorResource(id = WelcomePortalColorIds.kf_error)
                        )
                    }
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = Color.Black,
                    focusedBorderColor = if (isError) colorResource(id = WelcomePortalColorIds.kf_error)
                        else colorResource(id = android.R.color.darker_gray),
                    unfocusedBorderColor = if (isError) colorResource(id = WelcomePortalColorIds.kf_error)
                        else colorResource(id = android.R.color.darker_gray)
                )
            )
        }

        // The caption's test tag "error.email" lets UI tests find the error message. The tag only
        // exists while isError is true.
        if (isError) {
            Text(
                text = stringResource(id = WelcomePortalStringIds.email_address_error),
                color = colorResource(id = WelcomePortalColorIds.kf_error),
                fontSize = (12.sp),
                style = MaterialTheme.typography.caption,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag("error.email")
            )
        }
    }
}

/**
 * Phone entry card, built like the email card but with a phone keyboard and a visual
 * transformation drawn with a light-grey span style. Input is held to at most 11 characters after
 * trimming. Reaching exactly 11 characters hides the keyboard automatically.
 */
@Composable
fun PhoneNumberCard(
    phoneNumber: String,
    isError: Boolean,
    onInputChanged: (String) -> Unit,
    removeError: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is picked from the phoneNumber argument, not the field contents. The same
        // blank rule as the email card applies.
        var emailAddressTitle = stringResource(id = WelcomePortalStringIds.phone_number_title_empty)
        if (phoneNumber.isNotBlank()) {
            emailAddressTitle = stringResource(id = WelcomePortalStringIds.phone_number_title_existing)
        }
        Text(
            text = emailAddressTitle,
            color = colorResource(id = WelcomePortalColorIds.kf_lightest_grey),
            fontSize = (24.sp),
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(WelcomePortalStringIds.phone_number_subtitle),
            color = colorResource(id = WelcomePortalColorIds.kf_grey),
            fontSize = (16.sp),
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )

        // This state is seeded only on first composition and holds the trimmed text that was last
        // accepted.
        val phoneNumberState = remember { mutableStateOf(phoneNumber) }

        val keyboardController = LocalSoftwareKeyboardController.current

        Row(modifier = Modifier.padding(top = 16.dp)) {
            // Length is measured after trim(). For example, pasting " 07123456789 " gives 11
            // characters, so the keyboard hides and "07123456789" is stored. Typing a twelfth
            // digit after that gives length 12, and the edit is dropped.
            OutlinedTextField(value = phoneNumberState.value,
                onValueChange = { phone ->
                    if (phone.trim().length > 11) {
                        // Returning without writing the state leaves the previous value in place,
                        // so the field keeps showing the old text. Neither onInputChanged nor
                        // removeError is called for the rejected edit.
                        return@OutlinedTextField
                    } else if (phone.trim().length == 11) {
                        // This only hides the keyboard. The 11-character value still falls through
                        // to the store, notify and clear-error steps below.
                        keyboardController?.hide()
                    }
                    phoneNumberState.value = phone.trim()
                    onInputChanged(phoneNumberState.value)
                    removeError()
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(color = Color.Black, fontSize = 16.sp),
                label = {
                    Text(
                        text = stringResource(id = WelcomePortalStringIds.phone_number_label),
                        color = if (isError) colorResource(id = WelcomePortalColorIds.kf_error)
                        else colorResource(id = WelcomePortalColorIds.kf_primary),
                        fontSize = 14.sp
                    )
                },
                singleLine = true,
                maxLines = 1,
                visualTransformation = PhoneNumberVisualTransformation(SpanStyle(color = Color.LightGray)),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                trailingIcon = {
                    if (isError) {
                        // As in the email card, this icon has no description and exists only while
                        // isError is true.
                        Icon(
                            imageVector = Icons.Filled.Error,
                            contentDescription = null,
                            tint = colorResource(id = WelcomePortalColorIds.kf_error)
                        )
                    }
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = Color.Black,
                    focusedBorderColor = if (isError) colorResource(id = WelcomePortalColorIds.kf_error)
                        else colorResource(id = android.R.color.darker_gray),
                    unfocusedBorderColor = if (isError) colorResource(id = WelcomePortalColorIds.kf_error)
                        else colorResource(id = android.R.color.darker_gray)
                )
            )
        }

        // The caption's test tag "error.phone" lets UI tests find the phone error text, and like
        // the email one it exists only while isError is true.
        if (isError) {
            Text(
                text = stringResource(id = WelcomePortalStringIds.phone_number_error),
                color = colorResource(id = WelcomePortalColorIds.kf_error),
                fontSize = (12.sp),
                style = MaterialTheme.typography.caption,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag("error.phone")
            )
        }
    }
}

/**
 * Direct debit step card. Completion comes from walletStatusLive's directDebit flag, and the
 * subtitle, leading icon and trailing chevron all follow that single boolean. The card stays
 * clickable in both states, but only a pending step calls onDirectDebitClick.
 */
@Composable
fun SetUpDirectDebitCard(viewModel: WelcomePortalViewModel) {
    val welcomeStatus = viewModel.walletStatusLive.observeAsState()
    // Before walletStatusLive emits, observeAsState yields null. The step is then shown as
    // pending, and a tap at that point still reaches the view model.
    val directDebitDone = welcomeStatus.value?.directDebit ?: false

    // The complete subtitle is read first and then replaced when the step is pending, so exactly
    // one of the two strings is shown.
    var subTitle = stringResource(id = WelcomePortalStringIds.direct_debit_complete_subtitle)
    if (!directDebitDone) {
        subTitle = stringResource(id = WelcomePortalStringIds.direct_debit_pending_subtitle)
    }

    Card(
        modifier = Modifier
            .padding(
                start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp
            )
            .clickable {
                // A tap on a finished step still shows the click ripple but does nothing.
                if (!directDebitDone)
                    viewModel.onDirectDebitClick()
            },
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, cardBorderColor)
    ) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val icon = if (directDebitDone) painterResource(id = WelcomePortalDrawableIds.ic_step_complete) else painterResource(id = WelcomePortalDrawableIds.ic_step_incomplete)
            Image(
                painter = icon,
                contentDescription = stringResource(id = WelcomePortalStringIds.step_icon_description),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            )
            // weight(1f) lets the text column take the width left between the leading icon and the
            // optional chevron, so the chevron stays at the far end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
                    .align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(WelcomePortalStringIds.direct_debit_title),
                    color = colorResource(id = WelcomePortalColorIds.kf_darkest_grey),
                    fontSize = (17.sp),
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = subTitle,
                    color = colorResource(id = WelcomePortalColorIds.text_subtitle),
                    fontSize = (14.sp)
                )
            }
            // The chevron is added only while pending. When the step is done, the text column
            // widens to fill its place.
            if (!directDebitDone) {
                Image(
                    painter = painterResource(id = WelcomePortalDrawableIds.ic_step_next),
                    contentDescription = stringResource(id = WelcomePortalStringIds.step_icon_description),
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Card activation step card, matching the direct debit card. Its state comes from
 * walletStatusLive's cardActivation flag, and taps go to onCardActivationClick only while
 * activation is not done.
 */
@Composable
fun SetUpCardActivationCard(viewModel: WelcomePortalViewModel) {
    val welcomeStatus = viewModel.walletStatusLive.observeAsState()
    // A null status, which happens before the first emission, counts as not activated.
    val cardActivationDone = welcomeStatus.value?.cardActivation ?: false

    var subTitle = stringResource(id = WelcomePortalStringIds.card_activation_complete_subtitle)
    if (!cardActivationDone) {
        subTitle = stringResource(id = WelcomePortalStringIds.card_activation_pending_subtitle)
    }

    Card(
        modifier = Modifier
            .padding(
                start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp
            )
            .clickable {
                // The card remains clickable when activation is complete, but then the tap is
                // ignored.
                if (!cardActivationDone)
                    viewModel.onCardActivationClick()
            },
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, cardBorderColor)
    ) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val icon = if (cardActivationDone) painterResource(id = WelcomePortalDrawableIds.ic_step_complete) else painterResource(id = WelcomePortalDrawableIds.ic_step_incomplete)
            Image(
                painter = icon,
                contentDescription = stringResource(id = WelcomePortalStringIds.step_icon_description),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
                    .align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(WelcomePortalStringIds.card_activation_title),
                    color = colorResource(id = WelcomePortalColorIds.kf_darkest_grey),
                    fontSize = (17.sp),
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = subTitle,
                    color = colorResource(id = WelcomePortalColorIds.text_subtitle),
                    fontSize = (14.sp)
                )
            }
            // As with direct debit, the chevron appears only while the step is pending.
            if (!cardActivationDone) {
                Image(
                    painter = painterResource(id = WelcomePortalDrawableIds.ic_step_next),
                    contentDescription = stringResource(id = WelcomePortalStringIds.step_icon_description),
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Statement delivery step card. Completion is read from walletStatusLive's statementPreferences
 * flag, while the subtitle text comes from a second LiveData, stageOneReadyLive. The two are
 * observed separately, so the icon and the subtitle can update at different moments.
 */
@Composable
fun SetUpEStatementsCard(viewModel: WelcomePortalViewModel) {
    val welcomeStatus = viewModel.walletStatusLive.observeAsState()
    // A null status counts as not done, so the card stays tappable and shows the chevron.
    val eStatementDone = welcomeStatus.value?.statementPreferences ?: false
    Card(
        modifier = Modifier
            .padding(
                start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp
            )
            .clickable {
                // Only a pending step forwards the tap to onEStatementClick.
                if (!eStatementDone)
                    viewModel.onEStatementClick()
            },
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, cardBorderColor)
    ) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val icon = if (eStatementDone) painterResource(id = WelcomePortalDrawableIds.ic_step_complete) else painterResource(id = WelcomePortalDrawableIds.ic_step_incomplete)
            Image(
                painter = icon,
                contentDescription = stringResource(id = WelcomePortalStringIds.step_icon_description),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
                    .align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(WelcomePortalStringIds.e_statements_title),
                    color = colorResource(id = WelcomePortalColorIds.kf_darkest_grey),
                    fontSize = (17.sp),
                    fontWeight = FontWeight.Bold
                )

                // Observed inside the Column content, so only the value's equality with the two
                // delivery preferences matters here.
                val postLoginPreference = viewModel.stageOneReadyLive.observeAsState()
                // Values other than paper or eStatement fall to the not-chosen text. That includes
                // null, which is what observeAsState gives before stageOneReadyLive has a value.
                val postLoginPreferenceText = when (postLoginPreference.value) {
                    EStatementsDeliveryPreference.paper -> stringResource(id = WelcomePortalStringIds.e_statements_paper)
                    EStatementsDeliveryPreference.eStatement -> stringResource(id = WelcomePortalStringIds.e_statements_electronic)
                    else -> stringResource(id = WelcomePortalStringIds.e_statements_not_chosen)
                }
                Text(
                    text = postLoginPreferenceText,
                    color = colorResource(id = WelcomePortalColorIds.text_subtitle),
                    fontSize = (14.sp)
                )
            }
            // The chevron depends on statementPreferences, not on the chosen preference shown in
            // the subtitle.
            if (!eStatementDone) {
                Image(
                    painter = painterResource(id = WelcomePortalDrawableIds.ic_step_next),
                    contentDescription = stringResource(id = WelcomePortalStringIds.step_icon_description),
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Renders the circle variant of the logo over the text_result colour.
 */
@Preview
@Composable
fun PreviewBrandLogoCard() {
    BrandLogoCard(true, WelcomePortalColorIds.text_result)
}

/**
 * The sample is passed as the name argument, so the preview shows it wrapped inside the greeting
 * string.
 */
@Preview
@Composable
fun PreviewUserNameCard() {
    UserNameCard(name = "Hello John")
}

/**
 * The non-blank sample picks the existing-address title, and isError = true shows the red border,
 * the icon and the caption together.
 */
@Preview
@Composable
fun PreviewEmailAddressCard() {
    EmailAddressCard(
        emailAddress = "+77123456789",
        isError = true,
        onInputChanged = {},
        removeError = {}
    )
}

/**
 * The sample is 11 characters long, which is exactly the accepted maximum, so any further typed
 * character in the preview is rejected.
 */
@Preview
@Composable
fun PreviewPhoneNumberCard() {
    PhoneNumberCard(
        phoneNumber = "07123456789",
        isError = false,
        onInputChanged = {},
        removeError = {}
    )
}

/**
 * Shows the enabled, non-loading state with the label upper-cased.
 */
@Preview
@Composable
fun PreviewPrimaryButtonWithLoader() {
    PrimaryButtonWithLoader(
        textID = WelcomePortalStringIds.preview_button_text,
        onClickAction = {  },
        showLoadingButton = false
    )
}
