/*
 * A singleton callback whose invoke does nothing when called.
 */
package uk.co.alviro.creditcard.payments.ui.screens

/**
 * No-op action.
 */
internal object NoOpAction : () -> Unit {

    override fun invoke() {}
}
