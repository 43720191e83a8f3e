package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.colors.ColorTokens
import units.Dimensions
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState


/**
 * Renders the credit card number input field within the payments form.
 *
 * It displays the card number field along with its validation output.
 *
 * @param state The current [PaymentsScreenState] containing form data and validation flags
 * @param onCardNumberChanged Callback invoked when the card number text changes, receiving
 *   the new value as a parameter
 * @param dirty The dirty flags from the parent composable; the relevant bits are passed on to the field
 */
internal class CardNumberRowContent(
    private val state: PaymentsScreenState,
    private val onCardNumberChanged: (String) -> Unit,
    private val dirty: Int
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Draws the card number field and its validation output. changed holds the caller's flags,
     * with the receiver's state in bits 0xE.
     */
    override fun invoke(
        it: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Resolves whether the receiver changed when the caller left it undetermined
        var changedFlags = changed
        if ((changed and 0xE) == 0) {
            // When those bits are 0, this sets them to 4 or 2 depending on composer.R(it), so the
            // skip test never sees them unset.
            changedFlags = changedFlags or if (composer.R(it)) 4 else 2
        }
        // Skips the content when nothing changed and the composer allows skipping
        if ((changedFlags and 0x5B) != 0x12 || !composer.i()) {
            if (ComposerKt.I()) {
                // This key matches the one PaymentsTableContent passes with this row's content, so
                // keep the two equal.
                ComposerKt.T(
                    1059302642,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.payments.ui.screens.CardDetailsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardDetailsScreen.kt:90)"
                )
            }
            val cardNo = state.cardNo
            // isCardNoInvalid also feeds ValidationOutput below, so the border and the message
            // change together.
            val borderColor =
                if (state.isCardNoInvalid) ColorTokens.slateGray else Color.h()
            // Only bits 0x70 of dirty are passed. The expiry and CVV rows take the next three-bit
            // groups by shifting 3 and 6.
            uk.co.alviro.creditcard.payments.ui.composables.creditCardNumberField(
                cardNo = cardNo,
                onCardNoChange = onCardNumberChanged,
                modifier = it.align(Modifier, Alignment.i()),
                borderColor = borderColor,
                composer = composer,
                changed = dirty and 0x70,
                defaultFlags = 0
            )
            uk.co.alviro.creditcard.payments.ui.composables.ValidationOutput(
                state.isCardNoCheckVisible,
                state.isCardNoInvalid,
                PaddingKt.m(
                    it.align(Modifier, Alignment.i()),
                    Dimensions.of(8),
                    0F,
                    0F,
                    0F,
                    14,
                    null
                ),
                composer,
                0,
                0
            )
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        } else {
            // Reached only when the masked flags equal 0x12 (for example changed 0x12, but not
            // 0x13 or 0x14) and composer.i() is true.
            composer.J()
        }
    }
}
