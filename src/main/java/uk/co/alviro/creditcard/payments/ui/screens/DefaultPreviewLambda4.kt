/*
 * Singleton no-argument callback; calling it does nothing and returns Unit.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewLambda4 : () -> Unit {
    override fun invoke() {

    }
}
