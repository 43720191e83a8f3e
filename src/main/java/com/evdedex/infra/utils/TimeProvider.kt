/*
 * Reads wall-clock milliseconds since the Unix epoch, which follow changes to the device clock.
 */
package com.evdedex.infra.utils

/**
 * The SDK's clock.
 */
object TimeProvider {
    fun now(): Long = System.currentTimeMillis()
}
