/*
 * Defines two fixed monitoring levels, Standard and Verbose, whose names always end with one
 * shared suffix.
 */
package app.monitoring

import com.garvatro.threeds.Application

sealed class MonitoringLevel(name: String) {
    val name: String = "${name.removeSuffix(Application.EzEtbCCx(""))}${Application.EzEtbCCx("")}"
    object Standard : MonitoringLevel(Application.EzEtbCCx(""))
    object Verbose : MonitoringLevel(Application.EzEtbCCx(""))
}
