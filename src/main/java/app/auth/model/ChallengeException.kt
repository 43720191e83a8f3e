/*
 * Adds no state and passes error code, message and cause to ThreeDsException.
 */
package app.auth.model

class ChallengeException(
    errorCode: String,
    message: String?,
    cause: Throwable?
) : ThreeDsException(errorCode, message, cause)
