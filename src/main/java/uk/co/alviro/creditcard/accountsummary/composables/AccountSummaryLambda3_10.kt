/*
 * Zero-argument callback, passed as onApplySortBy; invoke has no effect.
 */
package uk.co.alviro.creditcard.accountsummary.composables

internal object AccountSummaryLambda3_10 : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
