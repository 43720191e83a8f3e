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
 * Renders the card expiry date input field within the payments form.
 *
 * It displays the expiry date field along with its validation output.
 *
 * @param state The current [PaymentsScreenState] containing form data and validation flags
 * @param onExpiryDateChanged Callback invoked when the expiry date text changes, receiving
 *   the new value as a parameter
 * @param dirty The dirty flags from the parent composable; the relevant bits are passed on to the field
 */
internal class CardExpiryRowContent(
    private val state: PaymentsScreenState,
    private val onExpiryDateChanged: (String) -> Unit,
    private val dirty: Int
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Draws the expiry field and its validation output. changed holds the caller's flags, with the
     * receiver's state in bits 0xE.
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
                    1316098843,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.payments.ui.screens.CardDetailsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardDetailsScreen.kt:105)"
                )
            }
            val expiryDate = state.expiryDate
            // expiryInvalid also feeds ValidationOutput below, so the border and the message
            // change together.
            val borderColor =
                if (state.expiryInvalid) ColorTokens.slateGray else Color.h()
            // Shifting dirty right by 3 moves bits 0x380 into 0x70. For example, dirty 0x380 gives
            // 0x70 and dirty 0x70 gives 0.
            uk.co.alviro.creditcard.payments.ui.composables.creditCardExpiryField(
                expiryDate = expiryDate,
                onExpiryDateChange = onExpiryDateChanged,
                modifier = it.align(Modifier, Alignment.i()),
                borderColor = borderColor,
                composer = composer,
                changed = (dirty shr 3) and 0x70,
                defaultFlags = 0
            )
            uk.co.alviro.creditcard.payments.ui.composables.ValidationOutput(
                state.expiryCheckVisible,
                state.expiryInvalid,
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
            // Reached only when the masked flags equal 0x12 and composer.i() is true. Neither the
            // field nor ValidationOutput is called then.
            composer.J()
        }
    }
}
