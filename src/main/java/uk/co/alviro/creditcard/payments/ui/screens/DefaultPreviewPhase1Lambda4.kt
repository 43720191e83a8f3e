/*
 * Singleton no-argument callback with an empty body; each call is harmless.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda4 : () -> Unit {
    override fun invoke() {

    }
}
