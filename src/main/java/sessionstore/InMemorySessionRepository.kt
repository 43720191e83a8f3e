/*
 * Keeps a session and a unique id in plain fields for the life of the instance, with no
 * persistence and no enabled flag; name appears only in log lines.
 */
package sessionstore

import uk.co.alviro.auth.sessionrepository.Session

class InMemorySessionRepository(private val name : String) : SessionRepository {
    private var session: Session? = null
    private var uniqueId: String? = null

    override fun getUniqueId(): String? {
        return uniqueId
    }

    override fun putSession(session: Session) {
        log("$name repo Putting session ${session.describe()}")
        this.session = session
    }

    override fun putUniqueId(id: String) {
        uniqueId = id
    }

    override fun getSession(): Session? {
        log("$name repo getSessionCalled. Returning session ${session?.describe()}")
        return session
    }

    override fun clearUniqueId() {
        uniqueId = null
    }

    /**
     * Clearing the session leaves the unique id in place.
     */
    override fun clearSession() {
        session = null
        log("$name repo Clearing session")
    }
}
