/*
 * Keeps one reusable composable lambda that draws the learn-more icon.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import uk.co.alviro.creditcard.payments.DrawableIds

object ComposableSingletonsBoostedPaymentLearnMoreDialogKt {
    /**
     * The content description is null, so accessibility services treat the icon as decorative.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.learnMoreIcon),
            contentDescription = null
        )
    }

}
