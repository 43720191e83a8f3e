/*
 * Renders the card-entry step of a payment flow as a stateless Compose screen. CardDetailsScreen
 * reads every flag from one PaymentsScreenState and sends each user action out through a callback.
 * The caller must then produce a new state, because no checkbox or dialog here keeps its own
 * state. Two alert dialogs sit on top of the screen when their state flags are set. Preview
 * functions render the screen and one dialog with fixed sample data.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.BottomBar
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsHeader
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsTable
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import theme.colors.ColorTokens

@Composable
internal fun CardDetailsScreen(
    state: PaymentsScreenState,
    onCardNumberChanged: (String) -> Unit,
    onExpiryDateChanged: (String) -> Unit,
    onCVVChanged: (String) -> Unit,
    onContinueAction: () -> Unit,
    onBackAction: () -> Unit,
    onSaveCardTapped: () -> Unit,
    onSaveCardUnavailableDialogDismissed: () -> Unit,
    onMakeNewCardDefault: () -> Unit,
    onManageSavedCardsSelected: () -> Unit,
    onSaveCardReachedLimitDialogDismissed: () -> Unit
) {
    // The Column stacks the toolbar, the scrollable form and the bottom bar. BottomBar sits
    // outside ScrollableContent, so it stays below the scrolling area rather than moving with the
    // form.
    Column(
        modifier = Modifier
            .background(ColorTokens.lightGray)
            .fillMaxSize(),
    ) {
        Toolbar(
            title = stringResource(StringIds.bsp15),
            onBackAction = onBackAction
        )
        ScrollableContent {
            // The first true branch wins, so the combined-error flag outranks the single-field
            // flags. For example, with isCardNoInvalid and isCvvInvalid both true but
            // hasCardDetailsMultipleErrors false, only the card-number message shows. When no flag
            // is set, body is null.
            val body = when {
                state.hasCardDetailsMultipleErrors -> stringResource(StringIds.bsp16)
                state.isCardNoInvalid -> stringResource(StringIds.bsp17)
                state.isCvvInvalid -> stringResource(StringIds.bsp20)
                state.expiryInvalid -> stringResource(StringIds.bsp19)
                else -> null
            }
            PaymentsHeader(stringResource(StringIds.bsp18), body)
            PaymentsTable {
                // Only the three field-change callbacks go into CardDetails, so validation and
                // formatting of the typed values happen wherever those callbacks lead.
                CardDetails(
                    state = state,
                    onCardNumberChanged = onCardNumberChanged,
                    onExpiryDateChanged = onExpiryDateChanged,
                    onCVVChanged = onCVVChanged
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Both the row click and the checkbox's own onCheckedChange call onSaveCardTapped. The
            // box shows state.isCardSaveRequested, so it appears to toggle only once the caller
            // flips that flag. This row stays tappable even when saving is disabled; it only
            // changes colour.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .clickable {
                        onSaveCardTapped()
                    }
            ) {
                // CheckboxDefaults.colors takes the checked colour first and the unchecked colour
                // second. Only the unchecked colour follows isSavedCardForFutureEnabled, while a
                // ticked box always uses corporateBlue.
                Checkbox(
                    checked = state.isCardSaveRequested,
                    onCheckedChange = { onSaveCardTapped() },
                    colors = CheckboxDefaults.colors(
                        ColorTokens.corporateBlue,
                        when (state.isSavedCardForFutureEnabled) {
                            true -> ColorTokens.bright
                            false -> ColorTokens.disabledGray
                        }
                    )
                )
                // The Row sets no vertical alignment, so children line up at the top. The 12.dp
                // top padding moves the label down next to the checkbox.
                Text(
                    text = stringResource(StringIds.bsp21),
                    color = when (state.isSavedCardForFutureEnabled) {
                        true -> ColorTokens.bright
                        false -> ColorTokens.disabledGray
                    },
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.1.sp,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 12.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                )
            }
            // This block and the one at the `!state.isSavedCardForFutureEnabled` check test
            // opposite values of the same flag. Exactly one of them is shown: the make-default row
            // or the explanatory hint.
            if (state.isSavedCardForFutureEnabled) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .clickable {
                            onMakeNewCardDefault()
                        }
                ) {
                    // Like the save checkbox, this one mirrors state.isDefaultCardUpdateRequested
                    // and reports taps through onMakeNewCardDefault instead of toggling itself.
                    Checkbox(
                        checked = state.isDefaultCardUpdateRequested,
                        onCheckedChange = { onMakeNewCardDefault() },
                        colors = CheckboxDefaults.colors(
                            ColorTokens.corporateBlue, ColorTokens.bright
                        )
                    )
                    Text(
                        text = stringResource(StringIds.bsp26),
                        color = ColorTokens.bright,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.1.sp,
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 12.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            )
                    )
                }
            }
            if (!state.isSavedCardForFutureEnabled) {
                // align(Alignment.CenterHorizontally) compiles only because ScrollableContent's
                // content lambda gives a ColumnScope receiver. Padding comes before clickable, so
                // the 18.dp gap above the hint is not part of the tap target.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = 0.dp,
                            top = 18.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .clickable {
                            onSaveCardTapped()
                        }
                ) {
                    // contentDescription is null, so accessibility services skip the icon and
                    // announce only the text next to it.
                    Image(
                        painter = painterResource(DrawableIds.drawableId12),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(StringIds.bsp24),
                        style = MaterialTheme.typography.caption,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }
        // The caller decides when Continue becomes enabled through
        // isCardDetailsContinueButtonEnabled. Nothing on this screen disables it based on the
        // error flags.
        BottomBar(
            text = stringResource(StringIds.bsp5),
            enabled = state.isCardDetailsContinueButtonEnabled,
            action = onContinueAction
        )
    }

    // The two dialog checks are independent, so if both flags are true, both dialogs are composed
    // at once.
    if (state.isShowingSaveCardUnavailableDialog) {
        SaveCardUnavailableDialog(
            onDismiss = onSaveCardUnavailableDialogDismissed
        )
    }

    if (state.isShowingSavedCardsReachedLimitDialog) {
        CardLimitReachedDialog(
            onDismiss = onSaveCardReachedLimitDialogDismissed,
            onManageCards = onManageSavedCardsSelected
        )
    }
}

@Composable
fun CardLimitReachedDialog(
    onDismiss: () -> Unit,
    onManageCards: () -> Unit
) {
    // Tapping outside, pressing back and pressing Cancel all call onDismiss. Manage cards calls
    // only onManageCards, so the dialog stays up until the caller clears
    // isShowingSavedCardsReachedLimitDialog.
    AlertDialog(onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(onClick = { onManageCards() }) {
                Text("Manage cards")
            }
        },
        dismissButton = {
            Button(onClick = { onDismiss() }) {
                Text("Cancel")
            }
        },
        title = { Text("Cards limit reached") },
        text = {Text("You have reached the maximum number of cards allowed. Removing a card" +
                " will let you add this new one.")},
        backgroundColor = Color.White,
        contentColor = Color.Black
    )
}

@Composable
@Preview
fun CardLimitReachedDialogPre() {
    CardLimitReachedDialog(onDismiss = {}, onManageCards = {})
}

@Composable
@Preview
fun DefaultPreview() {
    // With isSavedCardForFutureEnabled true, this preview shows the make-default row and not the
    // hint. The other values only fill the header and table.
    CardDetailsScreen(
        state = PaymentsScreenState(
            cardScheme = PaymentsScreenState.CardScheme.MASTERCARD,
            brandName = "Other",
            currentBalance = 1200.34,
            expiryDate = "0522",
            isCardNoCheckVisible = true,
            expiryCheckVisible = true,
            isCvvCheckVisible = true,
            isSavedCardForFutureEnabled = true
        ),
        onCardNumberChanged = {},
        onExpiryDateChanged = {},
        onCVVChanged = {},
        onContinueAction = {},
        onBackAction = {},
        onSaveCardTapped = {},
        onSaveCardUnavailableDialogDismissed = {},
        onMakeNewCardDefault = {},
        onManageSavedCardsSelected = {},
        onSaveCardReachedLimitDialogDismissed = {}
    )
}

@Composable
@Preview(device = "id:pixel_c", showSystemUi = true)
fun DefaultPreviewPhase1() {
    // Matches DefaultPreview except that isSavedCardForFutureEnabled is false, which shows the
    // hint instead of the make-default row. It also renders on a larger device frame with system
    // UI.
    CardDetailsScreen(
        state = PaymentsScreenState(
            cardScheme = PaymentsScreenState.CardScheme.MASTERCARD,
            brandName = "Other",
            currentBalance = 1200.34,
            expiryDate = "0522",
            isCardNoCheckVisible = true,
            expiryCheckVisible = true,
            isCvvCheckVisible = true,
            isSavedCardForFutureEnabled = false
        ),
        onCardNumberChanged = {},
        onExpiryDateChanged = {},
        onCVVChanged = {},
        onContinueAction = {},
        onBackAction = {},
        onSaveCardTapped = {},
        onSaveCardUnavailableDialogDismissed = {},
        onMakeNewCardDefault = {},
        onManageSavedCardsSelected = {},
        onSaveCardReachedLimitDialogDismissed = {}
    )
}

@Composable
fun SaveCardUnavailableDialog(
    onDismiss: () -> Unit
) {
    // The OK button and any outside dismissal both call onDismiss, and the caller is expected to
    // clear isShowingSaveCardUnavailableDialog so the dialog goes away.
    AlertDialog(onDismissRequest = { onDismiss() },
            confirmButton = {
                Button(onClick = { onDismiss() }) {
                    Text("OK")
                }
            },
            title = {
                Text("Card Payments Only")
            },
            text = {
                Text("Add your card to enable saving for future payments.")
            },
        backgroundColor = Color.White,
        contentColor = Color.Black
        )
}
