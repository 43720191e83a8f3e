/*
 * Callback taking a String and a nullable ActionNotification, passed as
 * onCreditMonitoringActionClick; invoke ignores both values.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import app.model.ActionNotification

internal object AccountSummaryLambda3_3 : Function2<String, ActionNotification?, Unit> {
    override fun invoke(
        credScoreDate: String,
        creditScoreStatusAndAction: ActionNotification?,
    ) {
        // Do nothing
    }
}
