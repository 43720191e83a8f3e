/*
 * Keeps one reusable composable lambda that draws the learn-more icon with an accessible label.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds

object ComposableSingletonsContractualMinimumLearnMoreDialogKt {
    /**
     * This version reads a description string for accessibility, while the boosted-payment
     * dialog's copy of the same icon passes null.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.learnMoreIcon),
            contentDescription = stringResource(StringIds.learnMoreIconDescription)
        )
    }

}
