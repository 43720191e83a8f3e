/*
 * Callback taking an Int, passed as onLinkClick; invoke ignores it.
 */
package uk.co.alviro.creditcard.accountsummary.composables

internal object AccountSummaryLambda3_2 : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Do nothing
    }
}
