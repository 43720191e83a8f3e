/*
 * Zero-argument callback, passed as onRefresh; invoke returns without any effect.
 */
package uk.co.alviro.creditcard.accountsummary.composables

internal object AccountSummaryLambda3_7 : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
