/*
 * Renders the payment-card selection screen as a stateless Compose UI. Everything it shows comes
 * from a PaymentsScreenState, and every user action leaves through a callback, so the caller owns
 * all state changes. PaymentCardsScreen wraps a scaffold in a modal bottom sheet, overlays dialogs
 * whose visibility comes from state flags, and lists the saved cards followed by a button for
 * paying with a new one. The sheet follows the state's isShowingEditBottomSheet flag through a
 * delayed effect. A user dismissal of the sheet is reported back through
 * onUserDismissedEditBottomSheet so the caller can clear that flag. The smaller dialogs are
 * separate composables, and formatExpiryDate splits a compact expiry string into month and year
 * arguments for a string resource.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties

import kotlinx.coroutines.delay

import uk.co.alviro.android.dataclasses.SavedCard
import uk.co.alviro.creditcard.payments.R
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.PaymentCardBottomSheet
import uk.co.alviro.creditcard.payments.ui.composables.PaymentCardItem
import uk.co.alviro.creditcard.payments.ui.composables.PaymentNewCardButton
import uk.co.alviro.creditcard.payments.ui.composables.CardLimitBanner
import uk.co.alviro.creditcard.payments.ui.composables.NewPaymentCardNotSavedMessage

/**
 * Builds the whole screen on each recomposition from the given state; apart from the sheet state
 * it keeps nothing of its own, so callbacks must lead to a new PaymentsScreenState for anything on
 * screen to change.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentCardsScreen(
    state: PaymentsScreenState,
    onSaveChangesAction: () -> Unit,
    onBackAction: () -> Unit,
    onCardSelected: (SavedCard) -> Unit,
    onPayWithANewCard: () -> Unit,
    onDeleteCard: () -> Unit,
    onSetCardAsDefault: () -> Unit,
    onDeleteDialogDismissed: () -> Unit,
    onDeleteDialogConfirmed: () -> Unit,
    onNewCardNotSaved: () -> Unit,
    onUserDismissedEditBottomSheet: () -> Unit,
    onNewCardNotSavedDialogDismissed: () -> Unit,
    onDismissCardLimitBanner: () -> Unit,
    onGoBackOptionsDialogDismissed: () -> Unit
) {
    // The sheet starts hidden and every proposed value change is accepted because the lambda
    // always returns true; a change whose target is Hidden also calls
    // onUserDismissedEditBottomSheet, which lets the caller reset its edit flag when the sheet is
    // swiped or tapped away.
    val bottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { sheetValue ->
            if (sheetValue == ModalBottomSheetValue.Hidden) onUserDismissedEditBottomSheet()
            true
        }
    )
    val coroutineScope = rememberCoroutineScope()
    // The sheet content hides Delete for a card that has expired, is the default, or is a new card
    // not yet saved; each check compares a nullable result with != true, so when no card is being
    // edited all three pass and the button is shown.
    ModalBottomSheetLayout(
        sheetState = bottomSheet,
        sheetContent = {
            val showDeleteButton = state.currentlyEditedCard?.hasCardExpired() != true &&
                    state.currentlyEditedCard?.default != true &&
                    state.currentlyEditedCard?.isNewCardNotSavedYet != true

            PaymentCardBottomSheet(
                onDeleteCard = onDeleteCard,
                onSetCardAsDefault = onSetCardAsDefault,
                showDeleteButton = showDeleteButton
            )
        },
        content = {
            Scaffold(
                scaffoldState = rememberScaffoldState()
            ) {
                // Each dialog is composed only while its flag is true, and nothing here resets a
                // flag, so closing a dialog depends on the caller clearing it from the dismiss or
                // confirm callback.
                if (state.isShowingDeleteDialog) {
                    DeleteDialog(
                        onDismiss = onDeleteDialogDismissed,
                        onConfirm = onDeleteDialogConfirmed
                    )
                }

                if (state.isShowingNewCardNotSavedDialog) {
                    NewCardNotSavedYetDialog(
                        onDismiss = onNewCardNotSavedDialogDismissed
                    )
                }

                if (state.isShowingGoBackOptionsDialog) {
                    GoBackOptionsDialog(
                        onDismiss = onGoBackOptionsDialogDismissed,
                        onConfirm = onDeleteDialogConfirmed
                    )
                }

                // A back press dismisses this dialog through onBackAction, the same callback as
                // the discard button, while taps outside are ignored because dismissOnClickOutside
                // is false; turning off the platform default width lets the dialog size itself.
                if (state.isShowingBackButtonWarningMessage) {
                    AlertDialog(
                        onDismissRequest = onBackAction,
                        confirmButton = {
                            Button(onClick = onSaveChangesAction) {
                                Text(stringResource(id = R.string.save_changes))
                            }
                        },
                        dismissButton = {
                            Button(onClick = onBackAction) {
                                Text(stringResource(id = R.string.discard_changes))
                            }
                        },
                        title = { Text(stringResource(id = R.string.discard_changes_title)) },
                        text = {
                            Text(
                                text = stringResource(id = R.string.discard_changes_message)
                            )
                        },
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false,
                            usePlatformDefaultWidth = false
                        )
                    )
                }

                // Holds the banner, header, instructions and card list in one column, inset by the
                // screen margin on both sides and a gutter at the bottom.
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.screen_margin)
                        )
                        .padding(bottom = dimensionResource(id = R.dimen.gutter))
                ) {
                    Spacer(
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.window_inset))
                    )
                    // The banner receives the limit flag as its visible argument rather than being
                    // composed conditionally, so showing and hiding are left to CardLimitBanner.
                    CardLimitBanner(
                        visible = state.isShowingSavedCardsReachedLimitDialog,
                        onDismiss = onDismissCardLimitBanner
                    )
                    // Header row: the text column on the start side and the logo pinned to the top
                    // of the far end.
                    Row(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.screen_margin))
                    ) {
                        Column {
                            // Marked as a heading so accessibility services can jump to it when
                            // navigating by headings.
                            Text(
                                modifier = Modifier
                                    .semantics { heading() },
                                text = stringResource(id = R.string.payment_cards_screen_title),
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Start,
                                color = MaterialTheme.colorScheme.onSurface,
                                maxLines = 1,
                            )
                            // paymentAmountStr is shown exactly as given, so currency and number
                            // formatting happen before the state reaches this screen; the test tag
                            // lets UI tests find the amount.
                            Text(
                                modifier = Modifier
                                    .paddingFromBaseline(top = dimensionResource(id = R.dimen.mini_gutter))
                                    .testTag("payment_card_due_amount"),
                                text = state.paymentAmountStr,
                                style = MaterialTheme.typography.headlineLarge.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Start,
                                color = MaterialTheme.colorScheme.onSurface,
                                maxLines = 1,
                            )
                            Text(
                                modifier = Modifier
                                    .paddingFromBaseline(top = dimensionResource(id = R.dimen.mini_gutter)),
                                text = stringResource(id = R.string.payment_date),
                                style = MaterialTheme.typography.bodySmall.copy(),
                                textAlign = TextAlign.Start,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                            )
                            Text(
                                modifier = Modifier
                                    .paddingFromBaseline(top = dimensionResource(id = R.dimen.mini_gutter))
                                    .testTag("payment_card_due_by_date"),
                                text = state.dueDate,
                                style = MaterialTheme.typography.bodyMedium.copy(),
                                textAlign = TextAlign.Start,
                                color = MaterialTheme.colorScheme.onSurface,
                                maxLines = 1,
                            )
                        }
                        // The weighted spacer takes all leftover row width, which pushes the logo
                        // to the end edge whatever the text width.
                        Spacer(modifier = Modifier.weight(1f))
                        // A null content description marks the logo as decorative, so screen
                        // readers skip it.
                        Image(
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.app_bar_logo_size))
                                .align(Alignment.Top),
                            painter = painterResource(id = R.drawable.newday_logo),
                            contentDescription = null
                        )
                    }
                    Text(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.screen_margin_medium))
                            .semantics { heading() },
                        text = stringResource(id = R.string.select_card_instructions),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Start,
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 2,
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.mini_gutter))
                            .testTag("select_card_instructions"),
                        text = stringResource(
                            id = if (state.currentlySelectedCard?.hasCardExpired() == true) {
                                // Only a selected card whose hasCardExpired() returns true picks
                                // this text; with no selection, null == true is false and the
                                // general explanation is shown.
                                R.string.select_card_instructions_card_with_errors_selected
                            } else {
                                R.string.select_card_instructions_explanation
                            }
                        ),
                        style = MaterialTheme.typography.bodySmall.copy(),
                        textAlign = TextAlign.Start,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                    )

                    // The weight makes the list fill the column's remaining height, so it scrolls
                    // within that space and the message composed below it stays in view.
                    LazyColumn(
                        modifier = Modifier.weight(1f)
                            .padding(top = dimensionResource(id = R.dimen.mini_gutter)),
                        contentPadding = PaddingValues(top = dimensionResource(id = R.dimen.mini_gutter)),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.mini_gutter))
                    ) {
                        // One row per saved card in list order; a row counts as selected when it
                        // equals currentlySelectedCard, and tapping it hands that card to
                        // onCardSelected.
                        items(state.savedCards) { card: SavedCard ->
                            PaymentCardItem(
                                paymentCardUiData = card,
                                selected = card == state.currentlySelectedCard,
                                onConfigureCard = onCardSelected
                            )
                        }
                        // The new-card button is the last list item, so it scrolls with the cards
                        // rather than staying fixed.
                        item {
                            // Enabled only while no card in savedCards has isNewCardNotSavedYet ==
                            // true; a null flag counts as saved, and an empty list leaves the
                            // button enabled.
                            PaymentNewCardButton(
                                enabled = state.savedCards.none { it.isNewCardNotSavedYet == true },
                                onPayWithANewCard = onPayWithANewCard
                            )
                        }
                    }
                    // Composed under the list on every recomposition; whether it shows anything is
                    // decided inside NewPaymentCardNotSavedMessage.
                    NewPaymentCardNotSavedMessage(
                        onNewCardNotSaved = onNewCardNotSaved
                    )
                }
            }

            LaunchedEffect(key1 = state.isShowingEditBottomSheet) {
                // The effect restarts whenever isShowingEditBottomSheet changes, cancelling any
                // run still waiting on this 300 ms delay, so after a quick true-then-false flip
                // only the last value reaches show or hide; it also runs on first composition,
                // hiding the already hidden sheet.
                delay(300)
                if (state.isShowingEditBottomSheet) {
                    bottomSheet.show()
                } else {
                    bottomSheet.hide()
                }
            }
        }
    )
}

/**
 * Only the delete button calls onConfirm; Cancel and any dismiss request both call onDismiss. The
 * colours are fixed to white and black regardless of the theme.
 */
@Composable
fun DeleteDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        backgroundColor = Color.White,
        contentColor = Color.Black,
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(onClick = { onConfirm() }) {
                Text(stringResource(id = R.string.button_delete_card))
            }
        },
        dismissButton = {
            Button(onClick = { onDismiss() }) {
                Text(stringResource(id = R.string.button_cancel))
            }
        },
        title = { Text(stringResource(id = R.string.are_you_sure_you_want_to_delete_this_card)) },
        text = { Text(stringResource(id = R.string.delete_card_explanation)) }
    )
}

/**
 * Has a confirm button but no dismiss button, so the only other way out is a dismiss request, such
 * as a back press or an outside tap under AlertDialog's default properties, which calls onDismiss.
 */
@Composable
fun GoBackOptionsDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        backgroundColor = Color.White,
        contentColor = Color.Black,
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(onClick = { onConfirm() }) {
                Text(stringResource(id = R.string.discard_changes))
            }
        },
        title = {
            Text(
                stringResource(id = R.string.discard_changes_title)
            )
        },
        text = {
            Text(
                stringResource(id = R.string.discard_changes_message)
            )
        }
    )
}

/**
 * Purely informational: the OK button and any dismiss request both call onDismiss, so there is no
 * separate confirm path.
 */
@Composable
fun NewCardNotSavedYetDialog(
    onDismiss: () -> Unit
) {
    AlertDialog(
        backgroundColor = Color.White,
        contentColor = Color.Black,
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(onClick = { onDismiss() }) {
                Text(stringResource(id = R.string.ok))
            }
        },
        title = { Text(stringResource(id = R.string.new_card_not_saved_yet)) },
        text = { Text(stringResource(id = R.string.new_card_not_saved_yet_explanation)) }
    )
}

// Expiry dates come as MMYYYY, or MYYYY when the month has a single digit.
@Composable
internal fun formatExpiryDate(
    @StringRes stringResource: Int,
    expiryDate: String
): String = stringResource(
    stringResource, *arrayOf(
        expiryDate.let {
            // Five characters means a one-digit month, and any other length takes two; the year is
            // always the last two characters, so "122032" gives "12" and "32" while "52032" gives
            // "5" and "32", passed as the format arguments in that order.
            if (it.length == 5) {
                it.take(1)
            } else {
                it.take(2)
            }
        },
        expiryDate.takeLast(2)
    )
)

/**
 * Renders the same preview on three device profiles to check the layout at tablet and phone
 * widths.
 */
@Preview(showBackground = true, device = Devices.TABLET)
@Preview(showBackground = true, device = Devices.NEXUS_5X)
@Preview(showBackground = true, device = Devices.PIXEL_C)
@Composable
fun PaymentCardsScreenPreview() {
    // Three sample cards with one default and two non-default, all in the six-character expiry
    // form; the third carries an earlier year than the other two.
    val cards = listOf(
        SavedCard(
            token = "1",
            lastFourDigits = "1234",
            default = true,
            scheme = "Visa",
            expiryDate = "122032",
            isNewCardNotSavedYet = false,
        ),
        SavedCard(
            token = "2",
            lastFourDigits = "1234",
            default = false,
            scheme = "Mastercard",
            expiryDate = "122032",
            isNewCardNotSavedYet = false,
        ),
        SavedCard(
            token = "3",
            lastFourDigits = "1234",
            default = false,
            scheme = "Mastercard",
            expiryDate = "122020",
            isNewCardNotSavedYet = false,
        ),
    )
    // Only the amount, cards and limit-banner flag are set, so every other state field takes its
    // constructor default; the amount is also given as a preformatted string because the screen
    // shows only paymentAmountStr, and all callbacks are no-ops.
    PaymentCardsScreen(
        state = PaymentsScreenState(
            paymentAmount = 1200.34,
            paymentAmountStr = "\u00a31,200.34",
            savedCards = cards,
            isShowingSavedCardsReachedLimitDialog = true
        ),
        onSaveChangesAction = {},
        onBackAction = {},
        onCardSelected = {},
        onPayWithANewCard = {},
        onDeleteCard = {},
        onSetCardAsDefault = {},
        onDeleteDialogDismissed = {},
        onDeleteDialogConfirmed = {},
        onNewCardNotSaved = {},
        onUserDismissedEditBottomSheet = {},
        onNewCardNotSavedDialogDismissed = {},
        onDismissCardLimitBanner = {},
        onGoBackOptionsDialogDismissed = {}
    )
}
