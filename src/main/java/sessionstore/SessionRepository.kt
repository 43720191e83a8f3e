package sessionstore

import uk.co.alviro.auth.Logger2
import uk.co.alviro.auth.sessionrepository.Session

/**
 * Provides storage and retrieval of Session and UniqueIDs
 */
interface SessionRepository : Logger2 {
    /**
     * Should retrieve the most recently stored uniqueId. If there is none, it returns null.
     * @return the unique id or null
     */
    fun getUniqueId() : String?

    /**
     * Should persist the unique Id in such a way that it can be returned by future calls
     * to getUniqueId.
     * @param id The new unique id, which should replace the old one if any
     */
    fun putUniqueId(id : String)

    /**
     * Should persist the session in such a way that it can be returned by future calls to
     * getSession.
     * @param session The new session, which should replace the old one if any
     */
    fun putSession(session: Session)

    /**
     * Should retrieve the most recently stored session. If there is none, it returns null.
     * @return The session or null
     */
    fun getSession() : Session?

    /**
     * Should remove all data relating to the unique Id.
     */
    fun clearUniqueId()

    /**
     * Should remove all data relating to the specific session.
     */
    fun clearSession()

}

/**
 * Property-style reads of getSession and getUniqueId.
 */
val SessionRepository.session: Session?
    get() = getSession()

val SessionRepository.uniqueId: String?
    get() = getUniqueId()
