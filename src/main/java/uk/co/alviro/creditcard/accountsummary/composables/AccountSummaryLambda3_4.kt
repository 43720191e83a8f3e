/*
 * Callback receiving a StatementTransaction, passed as onTransactionClick; invoke ignores the
 * transaction entirely.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import uk.co.alviro.creditcard.core.model.data.StatementTransaction

internal object AccountSummaryLambda3_4 : Function1<StatementTransaction, Unit> {
    override fun invoke(it: StatementTransaction) {
        // Do nothing
    }
}
