/*
 * Holds the fixed pieces of the card details dialogs as composable lambdas. The first dialog gets
 * two button labels, a title and a text, and the second gets an action label, a title and a text.
 * Each value is built once, when the object loads, and is then reused. Every lambda reads its
 * string while composing, so the wording follows the current configuration.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.StringIds

// Static dialog content (titles, texts and button labels) of the card details screen.
internal object ComposableSingletonsCardDetailsScreen {
    /**
     * The label is upper-cased with Kotlin's locale-invariant uppercase(), so the result does not
     * depend on the device language.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.cardDetailsDialogConfirm).uppercase(),
            color = colorResource(ColorIds.dialogButtonText),
        )
    }

    /**
     * This dimmed label takes its color from ColorTokens rather than from a colorResource lookup.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.cardDetailsDialogDismiss).uppercase(),
            color = ColorTokens.silverGray,
        )
    }

    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.cardDetailsDialogTitle),
            fontWeight = FontWeight.Bold,
        )
    }

    val lambda4: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.cardDetailsDialogText),
            color = Color.Black,
            style = MaterialTheme.typography.body2,
        )
    }

    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.commonActionButton),
            color = colorResource(ColorIds.dialogButtonText),
        )
    }

    val lambda6: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.cardDetailsSecondDialogTitle),
            fontWeight = FontWeight.Bold,
        )
    }

    val lambda7: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.cardDetailsSecondDialogText),
            fontWeight = FontWeight.Bold,
        )
    }
}
