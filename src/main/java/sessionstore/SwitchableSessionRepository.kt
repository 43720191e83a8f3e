/*
 * Extends SessionRepository with one call that switches the repository on or off.
 */
package sessionstore

interface SwitchableSessionRepository : SessionRepository {
    fun setEnabled(enabled: Boolean)
}
