/*
 * Adapts a plain function to a lifecycle Observer. Equality and hash come from the wrapped
 * function, so two wrappers around the same function instance count as the same observer.
 */
package uk.co.alviro.creditcard.ui.orion.view_card

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T) = function(t)

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
