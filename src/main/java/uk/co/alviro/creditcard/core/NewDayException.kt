package uk.co.alviro.creditcard.core

/**
 * Base Exception for the Framework
 *
 *  **Example Usage:**
 *  ```
 *  val exception = InvalidRequest()
 *  exception.code
 *  ```
 *
 * @property code The mapped error code
 * @property msg [Nullable] possible original message
 * @property remainingAttempts [Nullable] amount of tries that can be attempted
 *
 * @see InternalServerError
 * @see Unknown
 * @see ApplicationDetailsIncorrect
 * @see AccountNotFound
 * @see AccountPasscodeLocked
 * @see AccountPasswordLocked
 * @see AccountSuspended
 * @see AccountBlocked
 * @see InvalidRequest
 */
abstract class NewDayException(
    val code: Int,
    val msg: String? = null,
    val remainingAttempts: Int? = null,
    val error: Throwable? = null,
) : Exception(msg, error)
