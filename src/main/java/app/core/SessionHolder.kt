/*
 * Keeps one process-wide session together with its key. bind stores both under the object's lock
 * and rejects a repeat call through ErrorMapper.checkState, declared to throw
 * AuthenticationProcessException.
 */
package app.core

import com.garvatro.threeds.Application
import app.auth.errors.AuthenticationProcessException
import app.logging.ErrorMapper

object SessionHolder {

    var session: ThreeDsSession? = null
    var sessionKey: String? = null

    @Synchronized
    @Throws(AuthenticationProcessException::class)
    fun bind(session: ThreeDsSession, sessionKey: String) {
        // A session may be bound only once, and never twice with the same key
        ErrorMapper.checkState(this.sessionKey != sessionKey, Application.EzEtbCCx("")) {
            Application.EzEtbCCx("")
        }
        ErrorMapper.checkState(this.sessionKey == null, Application.EzEtbCCx("")) {
            Application.EzEtbCCx("")
        }
        // Both fields are written only after both checks pass, so a rejected bind leaves the
        // earlier session and key in place.
        this.sessionKey = sessionKey
        this.session = session
    }
}
