/*
 * Holds a composable lambda for a column that shows the transaction dispute title as text centred
 * horizontally.
 */
package uk.co.alviro.creditcard.feature_transactions.dispute

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

@Suppress("unused")
object TransactionDisputeActivityKt {
    /**
     * Alignment.CenterHorizontally is applied through ColumnScope's align, so this lambda only
     * works as content inside a Column.
     */
    val lambda1: @Composable ColumnScope.() -> Unit = {
        Text(
            stringResource(id = TransactionsStringIds.transactionDisputeTitle),
            Modifier.align(Alignment.CenterHorizontally)
        )
    }

}
