/*
 * Keeps an attribute map under a lock and passes each logged batch to two optional sinks. log
 * copies the map under the same lock, so both sinks get the same metadata.
 */
package app.monitoring

import app.monitoring.events.MonitoringEvent
import reporting.EventSink

/**
 * The monitoring logger of one SDK part: keeps attributes that go with every event and passes
 * events to a local [reporter] and to the remote [sink], when set.
 */
class ApiVersion(val productName: String) {

    val appName: String
        get() = productName

    var reporter: EventSink? = null
    var sink: EventSink? = null

    private val attributes = LinkedHashMap<String, String>()

    @Synchronized
    fun setAttribute(key: String, value: Any?) {
        // A null value removes the key, and any other value is stored through toString, so
        // setAttribute("n", 3) stores "3".
        if (value == null) attributes.remove(key) else attributes[key] = value.toString()
    }

    /** Drops the attributes of the session that ended. */
    @Synchronized
    fun clearAttributes() {
        attributes.clear()
    }

    fun log(vararg events: MonitoringEvent) {
        // Copying under the lock lets reporter and sink run without holding it, and later
        // setAttribute calls stay out of this batch.
        val metadata = synchronized(this) { LinkedHashMap(attributes) }
        reporter?.log(metadata, *events)
        sink?.log(metadata, *events)
    }
}
