package app.servicing.webview

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A custom class that allows consumption of a value based on an evaluation with another value.
 */
class OneShotValue(private val value: Any?) {

    private var consumed = AtomicBoolean(false)

    /**
     * If [any] equals [value] and [value] hasn't already been consumed, then [block] is invoked with [value], with the
     * consumed flag set to true.
     */
    fun consumeIfEqual(any: Any?, block: (Any?) -> Unit) {
        // Once consumed, later calls do nothing, even with an equal value.
        if (!isConsumed() && value == any) {
            consumed = AtomicBoolean(true)
            block(value)
        }
    }

    fun isConsumed(): Boolean = consumed.get()

    override fun toString(): String = if (isConsumed()) {
        "Consumed: $value"
    } else {
        "Unconsumed: $value"
    }
}
