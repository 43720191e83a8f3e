package app.auth.errors

import com.garvatro.threeds.domain.model.AuthenticationErrorType

/**
 * Base exception that represents a SDK-related error.
 */
abstract class AuthenticationException(
    val errorType: AuthenticationErrorType,
    val errorMessage: String,
    detail: String? = null,
    cause: Throwable?
) : Exception(detail, cause)
