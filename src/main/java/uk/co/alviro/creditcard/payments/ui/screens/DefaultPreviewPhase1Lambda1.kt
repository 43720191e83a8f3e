/*
 * Singleton callback taking a String, which it ignores, doing nothing.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda1 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
