/*
 * Like its sibling, forwards error code, message and cause without adding fields.
 */
package app.auth.model

class ConnectionException(
    errorCode: String,
    message: String?,
    cause: Throwable?
) : ThreeDsException(errorCode, message, cause)
