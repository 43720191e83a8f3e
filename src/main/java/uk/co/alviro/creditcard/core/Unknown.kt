/*
 * Fallback NewDayException whose code defaults to -2000; any errorCode passed in replaces it, and
 * msg may be null.
 */
package uk.co.alviro.creditcard.core

class Unknown(
    msg: String?,
    errorCode: Int = -2000,
) : NewDayException(errorCode, msg)
