/*
 * Holds two optional strings, and either one or both may be null.
 */
package app.auth.model

data class StringPair(
    val first: String?,
    val second: String?
)
