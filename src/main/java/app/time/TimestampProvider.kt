/*
 * An interface over the clock, so callers can receive another time source.
 */
package app.time

/** The current time, in milliseconds since the epoch. */
interface TimestampProvider {
    fun now(): Long
}
