/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer that hands each changed value
 * straight to that function.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any observer that also exposes a function delegate counts as equal when both delegates are
     * equal, so a second wrapper around the same function matches the first one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
