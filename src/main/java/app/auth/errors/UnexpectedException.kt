package app.auth.errors

/**
 * Specialization of [InternalException] used for unexpected errors.
 */
class UnexpectedException(message: String, cause: Throwable?) : InternalException(message = message, cause = cause)
