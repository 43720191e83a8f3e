/*
 * Holds the fixed content of three payment cards dialogs as composable lambdas. The first dialog
 * has confirm and dismiss labels with an h4 title and body2 text. The second and third each pair
 * an 18sp title and 14sp text with a primary button label. All button labels share a RowScope
 * receiver, a 14sp semi-bold style and Locale.ENGLISH upper-casing, so their letters do not change
 * with the device language.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.util.Locale
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.StringIds

// Static dialog content of the payment cards screen.
internal object ComposableSingletonsPaymentCardsScreen {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsDialogConfirm).uppercase(Locale.ENGLISH),
            color = ColorTokens.slateGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsDialogDismiss).uppercase(Locale.ENGLISH),
            color = ColorTokens.silverGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * The explicit SemiBold weight overrides the weight carried by the h4 style, because Text
     * parameters take precedence over the style.
     */
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsDialogTitle),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.h4,
        )
    }

    /**
     * Black is set directly, so the text color comes neither from body2 nor from the surrounding
     * content color.
     */
    val lambda4: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsDialogText),
            color = Color.Black,
            style = MaterialTheme.typography.body2,
        )
    }

    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.primaryDialogButton).uppercase(Locale.ENGLISH),
            color = ColorTokens.paleGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val lambda6: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsSecondDialogTitle),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val lambda7: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsSecondDialogText),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }

    /**
     * This has the same label and styling as lambda5 but is a distinct value, and callers using
     * either one get identical output.
     */
    val lambda8: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.primaryDialogButton).uppercase(Locale.ENGLISH),
            color = ColorTokens.paleGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val lambda9: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsThirdDialogTitle),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Normal weight is stated explicitly, as in lambda7, so this body text is lighter than the
     * semi-bold titles of lambda6 and lambda9.
     */
    val lambda10: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.paymentCardsThirdDialogText),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
