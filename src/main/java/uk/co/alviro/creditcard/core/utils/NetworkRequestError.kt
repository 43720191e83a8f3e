/*
 * Exception whose instances all compare equal, with a hash code taken from the class.
 */
package uk.co.alviro.creditcard.core.utils

class NetworkRequestError : Exception() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
