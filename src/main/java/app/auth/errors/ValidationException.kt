package app.auth.errors

/** A check on protocol data failed; [errorCode] names the check. */
class ValidationException(
    errorCode: String,
    message: String
) : ThreeDS2ProtocolException(errorCode, message)
