package app.monitoring

import com.garvatro.threeds.Application
import kotlin.text.l_2

sealed class MonitoringLevel(name: String) {
    val name: String = "${l_2.u0(name, Application.EzEtbCCx(""))}${Application.EzEtbCCx("")}"
    object Standard : MonitoringLevel(Application.EzEtbCCx(""))
    object Verbose : MonitoringLevel(Application.EzEtbCCx(""))
}
