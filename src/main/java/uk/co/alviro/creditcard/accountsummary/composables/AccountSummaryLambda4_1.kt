/*
 * Callback taking one String argument; invoke ignores it and returns Unit.
 */
package uk.co.alviro.creditcard.accountsummary.composables

internal object AccountSummaryLambda4_1 : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Do nothing
    }
}
