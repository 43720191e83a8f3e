/*
 * Forwards each call to the wrapped callback unchanged, adding no work of its own.
 */
package uk.co.alviro.creditcard.mycard.composables

private class OpenCardNameOptionsAction(private val openCardNameOptions: () -> Unit) : () -> Unit {
    override fun invoke() = openCardNameOptions.invoke()
}
