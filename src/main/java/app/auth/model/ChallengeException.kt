package app.auth.model

internal class ChallengeException(
    errorCode: String,
    message: String?,
    cause: Throwable?
) : ThreeDsException(errorCode, message, cause)
