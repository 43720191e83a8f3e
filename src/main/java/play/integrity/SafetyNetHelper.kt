/*
 * One suspending check with no return value; callers await it inside a coroutine.
 */
package play.integrity

/**
 * Checks the device through SafetyNet attestation, the check used while the Integrity API is off.
 * [uk.co.alviro.creditcard.utils.jailbreak_detection.SafetyNetHelperImp] is the implementation.
 */
interface SafetyNetHelper {
    suspend fun doSNCheck()
}
