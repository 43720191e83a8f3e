/*
 * Stateless singleton satisfying () -> Unit; each call does nothing.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewLambda8 : () -> Unit {
    override fun invoke() {

    }
}
