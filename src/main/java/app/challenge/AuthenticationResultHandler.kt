package app.challenge

import app.core.SessionHolder
import app.core.TelemetryReporter
import com.garvatro.threeds.Application
import com.garvatro.threeds.AuthenticationCallback
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationResult

/**
 * Logs the SDK's [AuthenticationResult], clears the matching session and forwards the result
 * to the host application.
 *
 * @property transactionId ID compared against the current session key before the session is cleared.
 * @property callback Host-provided callback to notify when authentication completes.
 */
class AuthenticationResultHandler(
    private val transactionId: String,
    private val callback: AuthenticationCallback
) {

    /**
     * Logs an [AuthenticationResult] from the SDK, performs internal cleanup,
     * and forwards the result to the registered callback.
     */
    fun handleAuthenticationResult(result: AuthenticationResult) {
        try { AuthenticationResultLogger(result).invoke(this) } catch (e: Exception) {}
        // Two error codes leave the current session in place.
        val shouldClearSession = when (result) {
            is AuthenticationError -> when (result.errorCode) {
                Application.decryptString(""), Application.decryptString("") -> false
                else -> true
            }
            else -> true
        }
        if (shouldClearSession) synchronized(SessionHolder) {
            if (transactionId == SessionHolder.sessionKey) {
                SessionHolder.sessionKey = null
                SessionHolder.session = null
                TelemetryReporter.logger.clearAttributes()
            }
        }
        callback.onAuthenticationResult(result)
    }

    private class AuthenticationResultLogger(private val result: AuthenticationResult) : (AuthenticationResultHandler) -> Unit {
        override fun invoke(handler: AuthenticationResultHandler) {
            TelemetryReporter.instance.logAuthResult(result)
        }
    }
}
