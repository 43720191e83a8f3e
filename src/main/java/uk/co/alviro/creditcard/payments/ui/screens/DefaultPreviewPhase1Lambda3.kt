/*
 * Stateless singleton accepting a String; the value is unused and nothing happens.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewPhase1Lambda3 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
