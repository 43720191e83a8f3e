/*
 * Singleton (String) -> Unit callback that discards its argument and returns.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda2 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
