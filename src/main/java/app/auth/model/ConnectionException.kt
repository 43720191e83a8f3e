package app.auth.model

internal class ConnectionException(
    errorCode: String,
    message: String?,
    cause: Throwable?
) : ThreeDsException(errorCode, message, cause)
