/*
 * Zero-argument callback, passed as onRefresh; invoke returns without effect.
 */
package uk.co.alviro.creditcard.accountsummary.composables

internal object AccountSummaryLambda2_7 : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
