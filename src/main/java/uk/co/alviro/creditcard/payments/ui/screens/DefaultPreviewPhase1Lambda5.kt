/*
 * Stateless singleton function object of type () -> Unit doing no work.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda5 : () -> Unit {
    override fun invoke() {

    }
}
