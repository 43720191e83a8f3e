/*
 * Stateless singleton no-argument function object; invoking it performs no work.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewLambda6 : () -> Unit {
    override fun invoke() {

    }
}
