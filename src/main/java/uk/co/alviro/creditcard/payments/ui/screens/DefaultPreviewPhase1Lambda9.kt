/*
 * Singleton no-argument function object with an empty body, so nothing runs.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda9 : () -> Unit {
    override fun invoke() {

    }
}
