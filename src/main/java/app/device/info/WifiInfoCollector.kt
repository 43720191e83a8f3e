/*
 * Gates collection on a permission check and a WifiManager lookup. If either fails, every owned
 * key gets the same Unavailable reason. Otherwise collectWifi writes exactly one entry per key in
 * keys: four connection fields from connectionInfo and seven capability flags. Every raw value
 * passes through toInfoValue, so null or blank readings become Unknown rather than Found. On
 * Android P and later, RTT support comes from a package-manager feature instead of the WifiManager
 * property.
 */
package app.device.info

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import app.logging.ErrorMapper
import com.garvatro.threeds.Application

/**
 * Emits the Wi-Fi subset of [InfoKey]s from [WifiManager]. Missing-permission or absent-manager cases
 * emit `Unavailable` for every key this collector owns, without throwing.
 */
public class WifiInfoCollector : DataCollector {

    /** The [InfoKey]s this collector is responsible for. */
    public val keys: List<InfoKey>
        get() = listOf(
            InfoKey.MAC_ADDRESS,
            InfoKey.BSSID,
            InfoKey.SSID,
            InfoKey.NETWORK_ID,
            InfoKey.SCAN_ALWAYS_AVAILABLE,
            InfoKey.IS_5GHZ_BAND_SUPPORTED,
            InfoKey.RTT_SUPPORTED,
            InfoKey.ENHANCED_POWER_REPORTING_SUPPORTED,
            InfoKey.P2P_SUPPORTED,
            InfoKey.PREFERRED_NETWORK_OFFLOAD_SUPPORTED,
            InfoKey.TDLS_SUPPORTED,
        )

    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> {
        if (!ErrorMapper.hasPermission(context, Application.EzEtbCCx(""))) {
            return keys.associateWith { InfoValue.Unavailable.PermissionDenied }
        }
        // The safe cast sends both a null service and a non-WifiManager object to Disabled.
        val wifiManager = context.applicationContext.getSystemService(Application.EzEtbCCx("")) as? WifiManager
            ?: return keys.associateWith { InfoValue.Unavailable.Disabled }
        return collectWifi(context, wifiManager)
    }

    /**
     * Does no permission check of its own. collectDeviceData performs that check before calling
     * it.
     */
    public fun collectWifi(context: Context, wifiManager: WifiManager): Map<InfoKey, InfoValue> {
        val values = mutableMapOf<InfoKey, InfoValue>()
        // This may be null, and then the four connection keys become Unknown through the null
        // branch of toInfoValue.
        val info = wifiManager.connectionInfo
        values[InfoKey.MAC_ADDRESS] = info?.macAddress.toInfoValue()
        values[InfoKey.BSSID] = info?.bssid.toInfoValue()
        values[InfoKey.SSID] = info?.ssid.toInfoValue()
        // The parentheses make this an Int?, so a missing info maps to Unknown rather than a
        // number. For example, networkId 5 becomes Found("5").
        values[InfoKey.NETWORK_ID] = (info?.networkId).toInfoValue()
        @Suppress("DEPRECATION")
        values[InfoKey.IS_5GHZ_BAND_SUPPORTED] = wifiManager.is5GHzBandSupported.toInfoValue()
        values[InfoKey.RTT_SUPPORTED] =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.hasSystemFeature(Application.EzEtbCCx(""))
            } else {
                @Suppress("DEPRECATION")
                wifiManager.isDeviceToApRttSupported
            }.toInfoValue()
        values[InfoKey.ENHANCED_POWER_REPORTING_SUPPORTED] =
            wifiManager.isEnhancedPowerReportingSupported.toInfoValue()
        values[InfoKey.P2P_SUPPORTED] = wifiManager.isP2pSupported.toInfoValue()
        values[InfoKey.PREFERRED_NETWORK_OFFLOAD_SUPPORTED] =
            wifiManager.isPreferredNetworkOffloadSupported.toInfoValue()
        values[InfoKey.SCAN_ALWAYS_AVAILABLE] = wifiManager.isScanAlwaysAvailable.toInfoValue()
        values[InfoKey.TDLS_SUPPORTED] = wifiManager.isTdlsSupported.toInfoValue()
        return values
    }

    /**
     * Booleans and numbers fall to toString. For example, true becomes Found("true"), null or "  "
     * becomes Unknown, and a non-empty list is kept as a Found list.
     */
    private fun Any?.toInfoValue(): InfoValue = when (this) {
        null -> InfoValue.Unavailable.Unknown
        is String -> if (isBlank()) InfoValue.Unavailable.Unknown else InfoValue.Found(this)
        is List<*> -> if (isEmpty()) InfoValue.Unavailable.Unknown else InfoValue.Found(this)
        else -> InfoValue.Found(toString())
    }
}
