/*
 * Singleton no-argument function object whose body is empty, so calls are no-ops.
 */
package uk.co.alviro.creditcard.payments.ui.screens

object DefaultPreviewLambda9 : () -> Unit {
    override fun invoke() {

    }
}
