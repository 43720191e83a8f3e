/*
 * Base exception carrying an error code visible only inside the module, plus an optional message
 * and cause.
 */
package app.auth.model

open class ThreeDsException(
    internal val errorCode: String,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
