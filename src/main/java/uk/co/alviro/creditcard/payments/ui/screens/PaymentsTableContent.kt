package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.b_2
import resources.StringLookup
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState


/**
 * Renders the payments table section that contains all payment form fields.
 *
 * It composes the three main form rows: card number, expiry date,
 * and CVV.
 *
 * @param state The current [PaymentsScreenState] containing form data and validation flags
 * @param onCardNumberChanged Callback invoked when the card number text changes
 * @param dirty The dirty flags from the parent composable, handed on to each row
 * @param onExpiryDateChanged Callback invoked when the expiry date text changes
 * @param onCVVChanged Callback invoked when the CVV text changes
 */
internal class PaymentsTableContent(
    private val state: PaymentsScreenState,
    private val onCardNumberChanged: (String) -> Unit,
    private val dirty: Int,
    private val onExpiryDateChanged: (String) -> Unit,
    private val onCVVChanged: (String) -> Unit
) : (h, Composer, Int) -> Unit {

    /**
     * Composes three rows in a fixed order (card number, expiry, CVV), each built from the same
     * state and the full dirty value.
     */
    override fun invoke(
        scope: h,
        composer: Composer,
        changed: Int
    ) {
        // Skips the content when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 0x10 || !composer.i()) {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    -1802837046,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.payments.ui.screens.CardDetailsScreen.<anonymous>.<anonymous>.<anonymous> (CardDetailsScreen.kt:89)"
                )
            }
            // Each b_2.b key equals the trace key inside the matching row class, so keep them
            // paired when moving or adding rows.
            uk.co.alviro.creditcard.payments.ui.composables.PaymentsRow(
                head = StringLookup.load(StringIds.cardNumberLabel, composer, 0),
                false,
                content = b_2.b(
                    composer,
                    1059302642,
                    true,
                    // Nested Composable 1: Card Number input field.
                    // Displays credit card number with validation feedback.
                    CardNumberRowContent(
                        state = state,
                        onCardNumberChanged = onCardNumberChanged,
                        dirty = dirty
                    )
                ),
                composer,
                0x180,
                2
            )
            // This row gets the unshifted dirty value, because CardExpiryRowContent shifts it by 3
            // itself to find its bits.
            uk.co.alviro.creditcard.payments.ui.composables.PaymentsRow(
                head = StringLookup.load(StringIds.expiryDateLabel, composer, 0),
                false,
                content = b_2.b(
                    composer,
                    1316098843,
                    true,
                    // Nested Composable 2: Card Expiry date input field.
                    // Displays expiry date with validation feedback.
                    CardExpiryRowContent(
                        state = state,
                        onExpiryDateChanged = onExpiryDateChanged,
                        dirty = dirty
                    )
                ),
                composer,
                0x180,
                2
            )
            // This row passes 0x1B0 and 0 where the rows above pass 0x180 and 2. Keep these values
            // with this row when reordering.
            uk.co.alviro.creditcard.payments.ui.composables.PaymentsRow(
                head = StringLookup.load(StringIds.cvvLabel, composer, 0),
                false,
                content = b_2.b(
                    composer,
                    -1597708166,
                    true,
                    // Nested Composable 3: CVV input field.
                    // Displays CVV with validation feedback.
                    CardCvvRowContent(
                        state = state,
                        onCVVChanged = onCVVChanged,
                        dirty = dirty
                    )
                ),
                composer,
                0x1B0,
                0
            )
            // This closes the trace opened above, and both calls sit behind the same
            // ComposerKt.I() check.
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        } else {
            // Reached only when changed masked with 0x51 equals 0x10 (for example 0x10, but not
            // 0x11 or 0x50) and composer.i() is true.
            composer.J()
        }
    }
}
