/*
 * A single stateless function object whose call does nothing and returns Unit.
 */
package uk.co.alviro.creditcard.mycard.composables

private object MyCardScreenNoCardsPreviewNoOpAction : () -> Unit {
    override fun invoke() {

    }
}
