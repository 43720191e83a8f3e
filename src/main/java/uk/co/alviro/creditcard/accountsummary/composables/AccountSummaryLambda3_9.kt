/*
 * Zero-argument callback, passed as onApplyFilter; invoke returns without any effect.
 */
package uk.co.alviro.creditcard.accountsummary.composables

internal object AccountSummaryLambda3_9 : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
