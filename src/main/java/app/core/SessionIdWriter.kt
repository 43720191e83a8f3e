/*
 * A session callback that ignores its argument and tags the telemetry logger with the fixed UUID
 * it was built with.
 */
package app.core

import com.garvatro.threeds.Application
import java.util.UUID

class SessionIdWriter(private val sessionId: UUID): (ThreeDsSession) -> Unit {

    override fun invoke(session: ThreeDsSession) {
        TelemetryReporter.logger.setAttribute(Application.EzEtbCCx(""), sessionId.toString())
    }
}
