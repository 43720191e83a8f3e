/*
 * Provides the other amount dialog's primary and secondary button labels and its bold title as
 * composable lambdas created once with the object. Only the two labels carry a RowScope receiver.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import java.util.Locale
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.StringIds

// Static dialog content of the other amount screen.
internal object ComposableSingletonsOtherAmountScreen {
    /**
     * This label is shown as the resource gives it. The secondary label is upper-cased with
     * Locale.ENGLISH, so its casing does not vary with the device language.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.primaryDialogButton),
            color = colorResource(ColorIds.dialogButtonText),
        )
    }

    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.secondaryDialogButton).uppercase(Locale.ENGLISH),
            color = ColorTokens.darkGray,
        )
    }

    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.otherAmountDialogTitle),
            fontWeight = FontWeight.Bold,
        )
    }
}
