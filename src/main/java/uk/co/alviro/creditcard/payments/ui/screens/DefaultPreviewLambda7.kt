/*
 * Singleton no-argument callback that returns immediately without side effects.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewLambda7 : () -> Unit {
    override fun invoke() {

    }
}
