/*
 * Keeps an in-memory list of events, seeded from secure storage when the logger is built. d
 * appends under a lock and, with persist, rewrites the whole stored list joined by newlines; the
 * analytics call happens outside the lock.
 */
package events

import analytics.Analytics
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants

/**
 * The event log shown on the event log screen. Each event also goes to the analytics debug log.
 * An event logged with persist set saves the log so far in [SecureStorage], so it survives a
 * restart.
 */
class EventLogger(private val secureStorage: SecureStorage, private val analytics: Analytics) {
    private val events = ArrayList<Any>()

    init {
        // Stored text is split into lines and blank lines are dropped, so a message containing
        // newlines comes back as several events.
        secureStorage.getString(STORED_EVENTS)?.lines()?.filter { it.isNotEmpty() }?.let { events.addAll(it) }
    }

    fun d(tag: String, message: String, persist: Boolean) {
        val entry = "$tag: $message"
        synchronized(events) {
            events.add(entry)
            if (persist) secureStorage.putString(STORED_EVENTS, events.joinToString("\n"))
        }
        analytics.log(AnalyticConstants.LogType.DEBUG, message, tag)
    }

    fun log(tag: String, message: String) = d(tag, message, false)

    /**
     * Returns a copy, so callers can iterate over it while other threads keep logging.
     */
    fun getEvents(): ArrayList<Any> = synchronized(events) { ArrayList(events) }

    fun clearEvents() {
        synchronized(events) { events.clear() }
        secureStorage.remove(STORED_EVENTS)
    }

    private companion object {
        const val STORED_EVENTS = "event_log"
    }
}
