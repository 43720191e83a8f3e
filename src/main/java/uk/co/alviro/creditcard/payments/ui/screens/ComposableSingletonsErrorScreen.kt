/*
 * Supplies four upper-cased, 14sp semi-bold button labels for the error screen as reusable
 * composable lambdas. Each has a RowScope receiver, so a caller must invoke it inside a row scope
 * such as a button's content. Only the highlighted action sets its own color. The others leave
 * color unset and take the content color of whatever encloses them.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.StringIds

// Button labels of the error screen.
internal object ComposableSingletonsErrorScreen {
    /**
     * Upper-casing uses Compose's Locale.current, so the result follows the device language. Under
     * a Turkish locale, for example, i becomes İ.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.errorPrimaryAction).toUpperCase(Locale.current),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.errorSecondaryAction).toUpperCase(Locale.current),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.errorHighlightedAction).toUpperCase(Locale.current),
            color = colorResource(ColorIds.errorButtonText),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.commonActionButton).toUpperCase(Locale.current),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
