package app.bus

import android.os.Looper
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
     * Set at once on the main thread; from any other thread (a repository mapping an error on
     * its IO dispatcher) the event is posted to the main thread.
     */
    fun emit(event: ConsumableEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = event else postValue(event)
    }

}
