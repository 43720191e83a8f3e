package uk.co.alviro.creditcard.core.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [MutableLiveData] which only notifies when a value is set, delivering each set value once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        hasActiveObservers()

        // Only the first observer to consume a pending value is notified
        super.observe(owner, Observer<T> {
            // A value set before anyone observes stays pending, so a later observer still receives
            // it once.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(value: T?) {
        // Set pending first, because super.setValue dispatches at once to active observers, which
        // would otherwise skip it.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sets a null value, notifying observers.
     */
    fun clear() {
        // null goes through setValue, so it is delivered as an event too.
        setValue(null)
    }

    companion object
}
