/*
 * Lays out the card entry form as three labelled rows inside the caller's column, each pairing an
 * input field with a validation mark. Every value and flag is read from one PaymentsScreenState.
 * Edits are not stored here: each one goes straight out through its matching callback. Each row
 * reads two separate flags, one choosing the text colour and one showing or hiding the mark, so
 * the two can change independently.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.CreditCardCVVField
import uk.co.alviro.creditcard.payments.ui.composables.CreditCardExpiryField
import uk.co.alviro.creditcard.payments.ui.composables.CreditCardNumberField
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsRow
import uk.co.alviro.creditcard.payments.ui.composables.ValidationOutput

/**
 * The three rows of the new card form: card number, expiry date and CVV, each with its
 * validation mark. An invalid value is drawn in the error colour.
 */
@Composable
internal fun ColumnScope.CardDetails(
    state: PaymentsScreenState,
    onCardNumberChanged: (String) -> Unit,
    onExpiryDateChanged: (String) -> Unit,
    onCVVChanged: (String) -> Unit
) {
    PaymentsRow(stringResource(StringIds.cardNumberLabel), false) {
        // weight(1f) lets the number field take the row's spare width, which pushes its mark to
        // the end of the row. The expiry and CVV fields take no weight and keep their own width.
        // An invalid value is drawn in ColorTokens.slateGray; a valid one passes
        // Color.Unspecified, so no colour is set here.
        CreditCardNumberField(
            value = state.cardNo,
            onValueChanged = onCardNumberChanged,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            textColor = if (state.isCardNoInvalid) ColorTokens.slateGray else Color.Unspecified
        )
        // Visibility and invalidity come from different state fields, so the mark can stay hidden
        // even while the value is already flagged invalid.
        FieldCheck(state.isCardNoCheckVisible, state.isCardNoInvalid)
    }
    PaymentsRow(stringResource(StringIds.expiryDateLabel), false) {
        CreditCardExpiryField(
            value = state.expiryDate,
            onValueChanged = onExpiryDateChanged,
            modifier = Modifier.align(Alignment.CenterVertically),
            textColor = if (state.expiryInvalid) ColorTokens.slateGray else Color.Unspecified
        )
        FieldCheck(state.expiryCheckVisible, state.expiryInvalid)
    }
    // The CVV row alone passes withDivider = false, being the last of the three rows.
    PaymentsRow(stringResource(StringIds.cvvLabel), false, withDivider = false) {
        CreditCardCVVField(
            value = state.cvv,
            onValueChanged = onCVVChanged,
            modifier = Modifier.align(Alignment.CenterVertically),
            textColor = if (state.isCvvInvalid) ColorTokens.slateGray else Color.Unspecified
        )
        FieldCheck(state.isCvvCheckVisible, state.isCvvInvalid)
    }
}

/** The field's validation mark, centred beside it. */
@Composable
private fun RowScope.FieldCheck(isVisible: Boolean, isInvalid: Boolean) {
    // The 8dp start padding is the gap between a field and its mark, and every row goes through
    // this function, so changing it moves all three marks alike.
    ValidationOutput(
        isVisible = isVisible,
        isInvalid = isInvalid,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(start = 8.dp)
    )
}
