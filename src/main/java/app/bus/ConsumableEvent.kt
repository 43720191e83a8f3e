/*
 * Wraps an optional payload; consume() marks it consumed and returns the payload.
 */
package app.bus

data class ConsumableEvent(
    private val data: Any? = null,
    private var isConsumed: Boolean = false
) {
    fun consume(): Any? {
        isConsumed = true
        return data
    }
}
