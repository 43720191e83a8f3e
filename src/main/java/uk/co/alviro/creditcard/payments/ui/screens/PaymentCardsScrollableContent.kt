/*
 * Renders the saved-card part of the payments screen inside a column, driven entirely by a
 * PaymentsScreenState. It may show a card limit banner first, then a header with every card that
 * has not expired in list order, or a no-cards message if there are none. After that come the
 * new-card button and, only when some card has expired, a second header with the expired cards.
 * savedCards is walked once per section and split by hasCardExpired. Each row gets a small action
 * object that hands its card to the shared onCardSelected.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import uk.co.alviro.android.dataclasses.SavedCard
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.CardLimitBanner
import uk.co.alviro.creditcard.payments.ui.composables.NewPaymentCardNotSavedMessage
import uk.co.alviro.creditcard.payments.ui.composables.PaymentCardItem
import uk.co.alviro.creditcard.payments.ui.composables.PaymentDetailsHeader
import uk.co.alviro.creditcard.payments.ui.composables.PaymentNewCardButton

/**
 * Scrollable content listing the saved cards that have not expired, followed by the expired ones.
 */
@Composable
internal fun ColumnScope.PaymentCardsScrollableContent(
    state: PaymentsScreenState,
    onDismissCardLimitBanner: () -> Unit,
    onSaveChangesAction: () -> Unit,
    onPayWithANewCard: () -> Unit,
    onNewCardNotSaved: () -> Unit,
    onCardSelected: (SavedCard) -> Unit
) {
    // The banner appears only while the state flag is set, and its dismiss and save callbacks are
    // passed straight through.
    if (state.isShowingSavedCardsReachedLimitDialog) {
        CardLimitBanner(
            onDismiss = onDismissCardLimitBanner,
            onSaveChangesAction = onSaveChangesAction
        )
    }

    Spacer(Modifier.height(16.dp))

    PaymentDetailsHeader(stringResource(StringIds.savedCardsHeader))

    // This check chooses between rows and the empty message. For example, with two cards that have
    // both expired, the no-saved-cards text shows here and both rows appear in the expired section
    // below.
    if (state.savedCards.any { card -> card.hasCardExpired().not() }) {
        state.savedCards.forEach { card ->
            if (card.hasCardExpired().not()) {
                // Scheme matching is an exact, case-sensitive string comparison, so any other
                // value, such as "visa" or "Amex", falls back to the generic logo and name.
                val (drawableId, stringId) = when (card.scheme) {
                    "Mastercard" -> DrawableIds.mastercardLogo to StringIds.mastercardName
                    "Visa" -> DrawableIds.visaLogo to StringIds.visaName
                    else -> DrawableIds.genericCardLogo to StringIds.genericCardName
                }
                // Rows that have not expired use the expiry-date format resource, while the
                // expired section below uses the expired-date format.
                val formattedExpiryDate = formatExpiryDate(
                    stringResource = StringIds.expiryDateFormat,
                    expiryDate = card.expiryDate
                )
                // Despite its name, this text is the scheme's name string formatted with the
                // card's last four digits, and it is passed as cardNumber.
                val expiryDateText = stringResource(
                    stringId, card.lastFourDigits
                )
                // The edited highlight relies on SavedCard equality with
                // state.currentlyEditedCard, and a null isNewCardNotSavedYet is treated as false.
                PaymentCardItem(
                    cardDrawableId = drawableId,
                    cardNumber = expiryDateText,
                    expiryDate = formattedExpiryDate,
                    onSelectCard = ActiveCardSelectAction(
                        onCardSelected = onCardSelected,
                        card = card
                    ),
                    isDefaultCard = card.default,
                    isCurrentlyEditedCard = state.currentlyEditedCard == card,
                    isExpiredCard = false,
                    isShowingSavedCards = state.isEditingSavedCards,
                    isThisTheNewCardNotSavedYetCard = card.isNewCardNotSavedYet ?: false
                )

                // The not-saved message sits directly under this card's row, and only when the
                // flag is exactly true rather than null.
                if (card.isNewCardNotSavedYet == true) {
                    NewPaymentCardNotSavedMessage(
                        onNewCardNotSaved = onNewCardNotSaved
                    )
                }
            }
        }
    } else {
        // Shown when the list is empty or when every card has expired.
        Text(
            text = stringResource(StringIds.noSavedCardsMessage),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.16.em,
            modifier = Modifier.padding(start = 16.dp)
        )
    }

    Spacer(Modifier.height(16.dp))

    PaymentNewCardButton(
        onPayWithANewCard = onPayWithANewCard
    )

    Spacer(Modifier.height(32.dp))

    // The whole expired section, header included, is emitted only if at least one card has
    // expired.
    if (state.savedCards.any { card -> card.hasCardExpired() }) {
        PaymentDetailsHeader(text = stringResource(StringIds.expiredCardsHeader))
        state.savedCards.forEach { card ->
            if (card.hasCardExpired()) {
                // Same scheme mapping as for rows that have not expired, with the same generic
                // fallback.
                val (drawableId, stringId) = when (card.scheme) {
                    "Mastercard" -> DrawableIds.mastercardLogo to StringIds.mastercardName
                    "Visa" -> DrawableIds.visaLogo to StringIds.visaName
                    else -> DrawableIds.genericCardLogo to StringIds.genericCardName
                }
                val formattedExpiryDate = formatExpiryDate(
                    stringResource = StringIds.expiredDateFormat,
                    expiryDate = card.expiryDate
                )
                val expiryDateText = stringResource(
                    stringId, card.lastFourDigits
                )
                // Expired rows are always marked expired and never as the new unsaved card,
                // whatever the card's own flag says. Selection still reaches the same
                // onCardSelected through ExpiredCardSelectAction.
                PaymentCardItem(
                    cardDrawableId = drawableId,
                    cardNumber = expiryDateText,
                    expiryDate = formattedExpiryDate,
                    onSelectCard = ExpiredCardSelectAction(
                        onCardSelected = onCardSelected,
                        card = card
                    ),
                    isDefaultCard = card.default,
                    isCurrentlyEditedCard = state.currentlyEditedCard == card,
                    isExpiredCard = true,
                    isShowingSavedCards = state.isEditingSavedCards,
                    isThisTheNewCardNotSavedYetCard = false
                )
            }
        }
    }

    // This trailing space is kept even when no expired section is drawn, so the bottom gap stays
    // the same.
    Spacer(Modifier.height(32.dp))
}
