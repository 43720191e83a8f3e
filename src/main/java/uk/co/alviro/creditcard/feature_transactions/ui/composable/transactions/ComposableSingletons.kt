/*
 * Holds a composable lambda for lazy lists that draws a 1 dp divider in the transactions divider
 * color.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors

internal object ComposableSingletons {

    /**
     * Because the lambda is a val in an object, it is created once, and every caller shares that
     * same instance.
     */
    object TransactionItems {

        // Divider shown as a lazy list item between transaction groups
        val dividerLambda: @Composable LazyItemScope.() -> Unit = {
            Divider(
                color = colorResource(TransactionsColors.dividerColor),
                thickness = 1.dp,
            )
        }
    }
}
