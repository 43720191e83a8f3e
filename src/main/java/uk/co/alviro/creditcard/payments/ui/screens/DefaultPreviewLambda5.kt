/*
 * Singleton callback of type () -> Unit whose invocation has no effect.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewLambda5 : () -> Unit {
    override fun invoke() {

    }
}
