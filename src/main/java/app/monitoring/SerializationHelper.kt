/*
 * A generic tap that runs a side effect and then passes the same instance on.
 */
package app.monitoring

/** Lets a value be logged on its way through a call chain. */
object SerializationHelper {

    /** Hands [value] to [action] and returns it unchanged. */
    fun <T> peek(value: T, action: (T) -> Unit): T {
        action(value)
        return value
    }
}
