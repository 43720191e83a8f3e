/*
 * Holds one monitoring event: a level, a type identifier, a message, an optional throwable, a time
 * taken at construction by default and a property map. equals and hashCode cover every field, so
 * events that differ only in creation time are unequal.
 */
package app.monitoring.events

import com.garvatro.threeds.Application
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date

class MonitoringEvent2(
    override val monitoringLevel: MonitoringLevel,
    override val typeIdentifier: String,
    val message: String,
    val throwable: Throwable? = null,
    override val time: Date = Date(),
    override val properties: Map<String, Any> = emptyMap()
) : MonitoringEvent {
    // The message, followed by the stack trace when a throwable is attached
    override fun asSummary(): String = (throwable?.run {
        // The stack trace is printed into an in-memory StringWriter and flushed before it is read,
        // then placed after the message and a fixed separator; with no throwable the elvis gives
        // the bare message.
        StringWriter().also { sw ->
            PrintWriter(sw).also { this.printStackTrace(it) }.flush()
    }.toString()?.run { "$message${Application.EzEtbCCx("")}$this" } }
        ?: message).toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonitoringEvent2) return false
        // The level is compared by reference, not by equals; every other field below uses equals.
        if (monitoringLevel !== other.monitoringLevel) return false
        if (typeIdentifier != other.typeIdentifier) return false
        if (message != other.message) return false
        if (throwable != other.throwable) return false
        if (time != other.time) return false
        if (properties != other.properties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = monitoringLevel.hashCode()
        // The usual 31-multiplier chain over the same six fields that equals checks; a null
        // throwable adds 0.
        result = (((((result * 31 + typeIdentifier.hashCode()) * 31
                + message.hashCode()) * 31 + (throwable?.hashCode() ?: 0)) * 31
                + time.hashCode()) * 31 + properties.hashCode())
        return result
    }

    override fun toString(): String {
        return "${Application.EzEtbCCx("")}$monitoringLevel${Application.EzEtbCCx("")}$typeIdentifier${Application.EzEtbCCx("")}$message${Application.EzEtbCCx("")}$throwable${Application.EzEtbCCx("")}$time${Application.EzEtbCCx("")}$properties"
    }

}
