/*
 * Builds a one-off snapshot of device facts for the given context, keyed by InfoKey. Each entry is
 * InfoValue.Found when its source gives a non-blank string; otherwise it is Unavailable.Unknown.
 * Only the network address lookup in getIpAddress can also report PermissionDenied. That lookup
 * runs again on every collection.
 */
package app.device.info

import android.content.Context
import android.os.Build
import androidx.core.os.ConfigurationCompat
import app.core.TelemetryReporter
import com.garvatro.threeds.Application
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Locale
import java.util.TimeZone

class DeviceInfoProvider(
    val locale: Locale,
) : DataCollector {
    override fun collectDeviceData(context: Context): MutableMap<InfoKey, InfoValue> =
        mutableMapOf<InfoKey, InfoValue>().apply {
            put(
                InfoKey.MANUFACTURER,
                Application
                    .decryptString("")
                    .ifBlank { null }
                    ?.let { InfoValue.Found(it) }
                    ?: InfoValue.Unavailable.Unknown,
            )
            put(
                InfoKey.MODEL,
                Build.MODEL?.ifBlank { null }?.let { InfoValue.Found(it) }
                    ?: InfoValue.Unavailable.Unknown,
            )
            put(InfoKey.CODENAME, Build.VERSION.CODENAME?.ifBlank { null }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
            put(InfoKey.RELEASE, Build.VERSION.RELEASE?.ifBlank { null }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
            put(
                InfoKey.LOCALE,
                (locale ?: ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault())
                    .toString()
                    .ifBlank { null }
                    ?.let { InfoValue.Found(it) }
                    ?: InfoValue.Unavailable.Unknown,
            )
            put(
                InfoKey.TIMEZONE,
                TimeZone
                    .getDefault()
                    .id
                    ?.ifBlank { null }
                    ?.let { InfoValue.Found(it) }
                    ?: InfoValue.Unavailable.Unknown,
            )
            // The pixel width comes first, then a separator, then the height, so a 1080 by 2340
            // display becomes one string. Unknown is used only when resources or display metrics
            // are null.
            put(
                InfoKey.SCREEN_SIZE,
                context.resources
                    ?.displayMetrics
                    ?.let { "${it.widthPixels}${Application.decryptString("")}${it.heightPixels}" }
                    ?.ifBlank { null }
                    ?.let { InfoValue.Found(it) }
                    ?: InfoValue.Unavailable.Unknown,
            )
            put(InfoKey.IP_ADDRESS, getIpAddress())
            put(InfoKey.PACKAGE_NAME, context.packageName?.ifBlank { null }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        }

    // Host address of the first non-loopback IPv4 address found
    fun getIpAddress(): InfoValue =
        try {
            // Addresses from all interfaces are flattened in enumeration order, and the first IPv4
            // address that is not loopback wins. If loopback and then a Wi-Fi interface are
            // enumerated, the Wi-Fi address is returned. IPv6 addresses are skipped.
            NetworkInterface
                .getNetworkInterfaces()
                ?.asSequence()
                ?.flatMap { it?.inetAddresses?.asSequence() ?: emptySequence<InetAddress>() }
                ?.firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress
                ?.ifBlank { null }
                ?.let { InfoValue.Found(it) }
                ?: InfoValue.Unavailable.Unknown
        } catch (e: SecurityException) {
            // This catch must come before the general Exception catch, or a permission failure
            // would be logged and reported as Unknown instead.
            InfoValue.Unavailable.PermissionDenied
        } catch (e: Exception) {
            // Any other failure is logged and mapped to Unknown, so collectDeviceData gets a value
            // back instead of an exception.
            TelemetryReporter.logError(Application.decryptString(""), e)
            InfoValue.Unavailable.Unknown
        }
}
