/*
 * Provides the loading dialog's confirm and dismiss labels, plus its bold title and text, as
 * composable lambdas created once with the object. Both labels need a row scope, while the title
 * and text take none.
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

// Static dialog content of the loading screen.
internal object ComposableSingletonsLoadingScreen {
    /**
     * Unlike the dismiss label, this one keeps the casing that the resource gives it.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.loadingDialogConfirm),
            color = colorResource(ColorIds.dialogButtonText),
        )
    }

    /**
     * Fixing Locale.ENGLISH makes upper-casing give the same letters for a given string on any
     * device, whatever its language setting.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.secondaryDialogButton).uppercase(Locale.ENGLISH),
            color = ColorTokens.darkGray,
        )
    }

    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.loadingDialogTitle),
            fontWeight = FontWeight.Bold,
        )
    }

    val lambda4: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.loadingDialogText),
            fontWeight = FontWeight.Bold,
        )
    }
}
