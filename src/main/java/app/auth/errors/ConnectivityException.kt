package app.auth.errors

import com.garvatro.threeds.domain.model.AuthenticationErrorType

/**
 * Specialization of [AuthenticationException] used when a process cannot be completed due to connectivity.
 */
class ConnectivityException(
    message: String,
    detail: String?,
    cause: Throwable?
) : AuthenticationException(AuthenticationErrorType.ConnectivityError, message, detail, cause)
