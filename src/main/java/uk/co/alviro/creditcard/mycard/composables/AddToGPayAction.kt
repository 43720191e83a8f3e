/*
 * Wraps a no-argument callback so that calling this object just forwards to it.
 */
package uk.co.alviro.creditcard.mycard.composables

private class AddToGPayAction(private val onAddToGPayAction: () -> Unit) : () -> Unit {
    override fun invoke() = onAddToGPayAction.invoke()
}
