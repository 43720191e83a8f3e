/*
 * Reads System.currentTimeMillis, the wall clock, which moves if the device time is changed.
 */
package app.time

class TimestampProviderImpl : TimestampProvider {
    override fun now(): Long = System.currentTimeMillis()
}
