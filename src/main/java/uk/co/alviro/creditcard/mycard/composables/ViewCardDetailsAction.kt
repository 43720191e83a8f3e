/*
 * Forwards each call directly to the wrapped callback with no extra work.
 */
package uk.co.alviro.creditcard.mycard.composables

private class ViewCardDetailsAction(private val viewCardDetailsAction: () -> Unit) : () -> Unit {
    override fun invoke() = viewCardDetailsAction.invoke()
}
