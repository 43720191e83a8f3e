package app.auth.errors

import com.garvatro.threeds.domain.model.AuthenticationErrorType

/**
 * Specialization of [AuthenticationException] used when errors were reported during process flow.
 */
open class AuthenticationProcessException(
    message: String,
    detail: String?
) : AuthenticationException(
    errorType = AuthenticationErrorType.AuthenticationProcessError,
    errorMessage = message,
    detail = detail,
    cause = null
)
