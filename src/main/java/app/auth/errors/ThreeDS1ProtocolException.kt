package app.auth.errors

import com.garvatro.threeds.domain.model.AuthenticationErrorType

/**
 * Specialization of [AuthenticationException] used when a process cannot be completed due to 3DS 1 protocol errors.
 */
open class ThreeDS1ProtocolException(
    message: String,
    detail: String? = null,
    cause: Throwable? = null
) : AuthenticationException(AuthenticationErrorType.ThreeDS1ProtocolError, message, detail, cause)
