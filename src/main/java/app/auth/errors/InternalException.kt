package app.auth.errors

import com.garvatro.threeds.domain.model.AuthenticationErrorType

/**
 * Specialization of [AuthenticationException] used when internal error occured
 */
open class InternalException(
    message: String,
    detail: String? = null,
    cause: Throwable? = null
) : AuthenticationException(AuthenticationErrorType.InternalError, message, detail, cause)
