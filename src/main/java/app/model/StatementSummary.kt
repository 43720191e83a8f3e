/*
 * Read-only view over a StatementOverview; each getter reads it on every access, and payments and
 * credits are given a debit sign.
 */
package app.model

import uk.co.alviro.android.dataclasses.StatementOverview

class StatementSummary(
    private val statementOverview: StatementOverview
    ) {
    // summary for statement card
    val statementBalance: Double
        get() = statementOverview.statementBalance
    /**
     * Positive values are negated and others pass through unchanged, so 50.0 gives -50.0 and -20.0
     * stays -20.0.
     */
    val paymentsAndCreditsAsDebit: Double
        get() = (if (statementOverview.paymentsAndCredits > 0) statementOverview.paymentsAndCredits * -1  else null)
            ?: statementOverview.paymentsAndCredits
    val newTransactionsAndCharges: Double
        get() = statementOverview.newTransactionsAndCharges
    val previousStatementBalance: Double
        get() = statementOverview.previousStatementBalance
    val hasPdfStatement: Boolean
        get() = statementOverview.hasPdfStatement
}
