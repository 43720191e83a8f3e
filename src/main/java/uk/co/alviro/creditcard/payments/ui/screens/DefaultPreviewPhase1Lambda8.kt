/*
 * Stateless singleton no-argument callback; calling it has no side effects.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda8 : () -> Unit {
    override fun invoke() {

    }
}
