package app.bus

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import uk.co.alviro.creditcard.core.utils.bus.BusEvent

class BusLiveData(private val subject: BusEvent) : LiveData<ConsumableEvent>() {

    /**
     * Only the first forever-observer is attached, and any later ones are ignored. Attaching it
     * also drops this instance from EventBus.
     */
    override fun observeForever(observer: Observer<in ConsumableEvent>) {
        synchronized(observer) {
            if (!hasObservers()) {
                super.observeForever(observer)
                EventBus.release(subject)
            }
        }
    }

    /**
     * This uses the LiveData value setter, so it must be called on the main thread.
     */
    fun emit(event: ConsumableEvent) {
        value = event
    }

}
