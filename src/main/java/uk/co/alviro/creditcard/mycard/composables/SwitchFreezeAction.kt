/*
 * Passes the Boolean it receives straight through to the wrapped callback, unchanged.
 */
package uk.co.alviro.creditcard.mycard.composables

private class SwitchFreezeAction(private val onSwitchFreezeAction: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onSwitchFreezeAction.invoke(p1)
}
