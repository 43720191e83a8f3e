/*
 * Zero-argument callback, passed as onManageOffer; invoke returns without effect.
 */
package uk.co.alviro.creditcard.accountsummary.composables

internal object AccountSummaryLambda3_5 : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
