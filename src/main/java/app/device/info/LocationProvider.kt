package app.device.info

import android.content.Context
import android.location.LocationManager
import com.garvatro.threeds.Application

class LocationProvider : DataCollector {
    override fun collectDeviceData(context: Context): MutableMap<InfoKey, InfoValue> =
        mutableMapOf<InfoKey, InfoValue>().apply {
            val unavailabilityReason =
                if (context.isGranted(
                        androidPermission = Application.decryptString(value = ""),
                        checkoutPermission = Application.decryptString(value = ""),
                    )
                ) {
                    val locationService = context.getSystemService(Application.decryptString(value = ""))
                    if (locationService !is LocationManager) {
                        InfoValue.Unavailable.Disabled
                    } else {
                        return@apply
                    }
                } else {
                    InfoValue.Unavailable.PermissionDenied
                }
            put(InfoKey.LOCATION_SERVICE, unavailabilityReason)
            put(InfoKey.LOCATION_PERMISSION, unavailabilityReason)
        }
}
