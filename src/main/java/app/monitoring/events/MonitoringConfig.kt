/*
 * Pairs a monitoring level with an enabled flag and gives the pair value equality, a matching hash
 * and a text form listing both fields.
 */
package app.monitoring.events

import app.monitoring.MonitoringLevel
import com.garvatro.threeds.Application

class MonitoringConfig(
    val level: MonitoringLevel,
    val enabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonitoringConfig) return false

        if (level != other.level) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        // The level's hash is multiplied by 31, and 1 is added when enabled, so configs that are
        // equal always hash alike.
        var result = level.hashCode() * 31
        result += if (enabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "${Application.EzEtbCCx("")}$level${Application.EzEtbCCx("")}$enabled"
    }
}
