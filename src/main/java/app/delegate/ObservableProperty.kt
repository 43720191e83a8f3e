/*
 * Holds a delegated property's value and lets subclasses veto or react to writes: setValue asks
 * beforeChange with the old and new values, stores the new one only when it returns true, then
 * calls afterChange.
 */
package app.delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteDelegate<Any?, T> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected abstract fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean

    protected open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {}
}
