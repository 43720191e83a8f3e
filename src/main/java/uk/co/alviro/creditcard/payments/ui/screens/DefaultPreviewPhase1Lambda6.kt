/*
 * Singleton no-argument callback that returns immediately, changing no state.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda6 : () -> Unit {
    override fun invoke() {

    }
}
