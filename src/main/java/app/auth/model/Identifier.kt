/*
 * Wraps one string; runIfEqual calls its block only when both values match and returns null
 * otherwise.
 */
package app.auth.model

data class Identifier(
    val value: String
) {

    fun <R> runIfEqual(other: Identifier, block: () -> R): R? =
        if (value == other.value) block() else null
}
