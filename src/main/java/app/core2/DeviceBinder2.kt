/*
 * Both binding calls suspend, so they run inside a coroutine; getDeviceInfo is a plain synchronous
 * call.
 */
package app.core2

import uk.co.alviro.android.dataclasses.DeviceInfoPair

/** Binds this device to the signed-in customer, and describes the device to the server. */
interface DeviceBinder2 {
    suspend fun bindDevice()

    suspend fun bindOrValidateDevice()

    fun getDeviceInfo(): List<DeviceInfoPair>
}
