/*
 * Every instance equals every other and shares one hash code, so comparisons and hashed sets
 * ignore message, cause and stack trace.
 */
package uk.co.alviro.creditcard.core.utils

/**
 * The server answered, but with an error; [NetworkRequestError] is the request that never got an
 * answer.
 */
class NetworkResponseError : Exception() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
