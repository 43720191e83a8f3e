/*
 * One suspending check with no result; callers must invoke it from a coroutine.
 */
package play.integrity

/**
 * Checks the device through the Play Integrity API. [IntegrityVerifier] is the implementation.
 */
interface IntegrityHelper {
    suspend fun verify()
}
