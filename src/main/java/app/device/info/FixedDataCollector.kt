/*
 * Reports the persistent device id as Disabled on every call, without reading anything from the
 * context.
 */
package app.device.info

import android.content.Context

class FixedDataCollector : DataCollector {
    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> {
        return mapOf<InfoKey, InfoValue>(
            InfoKey.DEVICE_PERSISTENT_ID_KEY to InfoValue.Unavailable.Disabled
        )
    }
}
