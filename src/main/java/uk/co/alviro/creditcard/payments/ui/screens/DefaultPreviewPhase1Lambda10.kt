/*
 * Singleton no-argument callback; invoking it has no effect on anything.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda10 : () -> Unit {
    override fun invoke() {

    }
}
