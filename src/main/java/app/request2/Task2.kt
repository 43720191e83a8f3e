/*
 * One step run with named arguments; called without any, it receives an empty map.
 */
package app.request2

/**
 * One step of a monitoring request chain; it starts the next step with what it found.
 */
interface Task2 {
    fun execute(args: Map<String, Any?> = emptyMap())
}
