/*
 * Reports only why location is unavailable. If the permission check fails, both location keys get
 * PermissionDenied. If permission is granted but the system service is not a LocationManager, both
 * keys get Disabled.
 */
package app.device.info

import app.logging.ErrorMapper

import android.content.Context
import android.location.LocationManager
import com.garvatro.threeds.Application

class LocationProvider : DataCollector {
    override fun collectDeviceData(context: Context): MutableMap<InfoKey, InfoValue> =
        mutableMapOf<InfoKey, InfoValue>().apply {
            val unavailabilityReason =
                if (ErrorMapper.hasPermission(
                        context,
                        Application.decryptString(""),
                        Application.decryptString(""),
                    )
                ) {
                    val locationService = context.getSystemService(Application.decryptString(""))
                    if (locationService !is LocationManager) {
                        InfoValue.Unavailable.Disabled
                    } else {
                        // Leaving apply early skips both puts, so a usable LocationManager gives
                        // an empty map, not Found entries.
                        return@apply
                    }
                } else {
                    InfoValue.Unavailable.PermissionDenied
                }
            put(InfoKey.LOCATION_SERVICE, unavailabilityReason)
            put(InfoKey.LOCATION_PERMISSION, unavailabilityReason)
        }
}
