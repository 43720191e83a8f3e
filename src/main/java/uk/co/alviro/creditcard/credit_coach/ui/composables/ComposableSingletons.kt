/*
 * Holds reusable composable lambdas as fields of nested singleton objects, so each lambda is
 * created once and shared wherever it is referenced instead of being rebuilt on every call. Each
 * lambda reads its drawable and string resources through painterResource and stringResource when
 * it composes, so its content follows the current resource configuration. The nested objects only
 * group the lambdas; they keep no state and need no call order.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import theme.CreditColors
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

internal object ComposableSingletons {
    // Shared composable lambdas used by Composables.kt
    object ComposablesKt {
        /**
         * Draws the icon tinted solid black, so the drawable's own colours are replaced; its
         * accessibility description comes from a string resource.
         */
        val iconLambda: @Composable () -> Unit = {
            Image(
                painter = painterResource(AlveRioDrawables.icon),
                contentDescription = stringResource(AlveRioStrings.imageContentDescription),
                colorFilter = ColorFilter.tint(Color.Black),
            )
        }

        /**
         * The RowScope receiver lets this fill a row-shaped content slot. The label is uppercased
         * with Locale.ENGLISH, so the casing does not change with the device locale (a Turkish
         * locale would map i to a dotted capital). The same uppercased string is the test tag, so
         * tests find the button by its visible text, and editing the label resource changes the
         * tag too.
         */
        val textButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(AlveRioStrings.textButtonLabel).uppercase(locale = Locale.ENGLISH),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 24.dp)
                    .testTag(tag = stringResource(AlveRioStrings.textButtonLabel).uppercase(locale = Locale.ENGLISH)),
                color = CreditColors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }

    // Shared composable lambdas used by AlveRioRepaymentCalculatorLearnMoreDialog.kt
    object AlveRioRepaymentCalculatorLearnMoreDialogKt {
        /**
         * Material Icon takes the surrounding content colour as its tint rather than a fixed
         * colour.
         */
        val learnMoreIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(AlveRioDrawables.learnMoreIcon),
                contentDescription = stringResource(AlveRioStrings.learnMoreIconContentDescription),
            )
        }
    }
}
