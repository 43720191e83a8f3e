/*
 * Each call returns a new random version-4 UUID string, 36 characters long.
 */
package app.logging

import java.util.UUID

/** Gives each log event a fresh id. */
class EventIdGenerator {
    fun next(): String = UUID.randomUUID().toString()
}
