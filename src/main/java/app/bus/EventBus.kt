/*
 * Keeps one BusLiveData per subject in a shared map, created on first use. post() and observe()
 * both go through that lookup, so they reach the same instance. release() drops the entry, and the
 * next post() or observe() then creates a new instance.
 */
package app.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import java.util.HashMap

import uk.co.alviro.creditcard.core.utils.bus.BusEvent

object EventBus {

    private val liveDataBySubject = HashMap<BusEvent, BusLiveData>()

    /**
     * The lookup and the insert share one lock, so two threads can never store two instances for
     * one subject.
     */
    private fun liveDataFor(subject: BusEvent) = synchronized(liveDataBySubject) {
        liveDataBySubject[subject] ?: BusLiveData(subject).also {
            liveDataBySubject[subject] = it
        }
    }

    fun post(subject: BusEvent, message: ConsumableEvent = ConsumableEvent()) {
        liveDataFor(subject).emit(message)
    }

    fun observe(subject: BusEvent, lifecycle: LifecycleOwner, action: Observer<in ConsumableEvent>) {
        try {
            liveDataFor(subject).observe(lifecycle, action)
        } catch (illegalError: IllegalArgumentException) {
            illegalError.printStackTrace()
        }
    }

    fun release(subject: BusEvent) {
        synchronized(liveDataBySubject) {
            liveDataBySubject.remove(subject)
        }
    }

}
