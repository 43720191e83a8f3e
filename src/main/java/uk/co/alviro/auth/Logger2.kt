/*
 * Log hook whose default body discards the message; implementers may override it.
 */
package uk.co.alviro.auth

interface Logger2 {
    fun log(message: String) = Unit
}
