/*
 * Singleton () -> Unit object whose invocation performs no action at all.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda7 : () -> Unit {
    override fun invoke() {

    }
}
