/*
 * Builds a map describing the device from the platform's Build and Build.VERSION fields. Each text
 * field becomes InfoValue.Found when it has non-blank content, and InfoValue.Unavailable.Unknown
 * otherwise. The serial number can also be marked PermissionDenied. The context parameter is never
 * read.
 */
package app.device.info

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.core.TelemetryReporter
import com.garvatro.threeds.Application

class DeviceInfoCollector : DataCollector {

    /**
     * HardwareIds is suppressed because the lint check flags reading the hardware serial through
     * Build.getSerial below.
     */
    @SuppressLint("HardwareIds")
    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> = buildMap {
        // Each field uses the same filter. For example, a null or "" BOARD becomes Unknown rather
        // than Found("").
        put(InfoKey.BOARD, Build.BOARD.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.BOOTLOADER, Build.BOOTLOADER.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.BRAND, Build.BRAND.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.DEVICE, Build.DEVICE.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.DISPLAY, Build.DISPLAY.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.FINGERPRINT, Build.FINGERPRINT.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.HARDWARE, Build.HARDWARE.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.ID, Build.ID.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.MANUFACTURER, Build.MANUFACTURER.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.PRODUCT, Build.PRODUCT.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        // getRadioVersion returns null when the radio firmware version is not known, and the null
        // check maps that to Unknown.
        put(
            InfoKey.RADIO_VERSION,
            Build.getRadioVersion().takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
        )

        // The SecurityException catch comes before the general Exception catch. Because
        // SecurityException is itself an Exception, reversing the order would leave
        // PermissionDenied unreachable.
        put(
            InfoKey.SERIAL,
            try {
                Build.getSerial().takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
            } catch (securityException: SecurityException) {
                InfoValue.Unavailable.PermissionDenied
            } catch (exception: Exception) {
                // Only unexpected failures are reported to telemetry; a permission denial is
                // treated as an expected outcome and is not logged.
                TelemetryReporter.logError(Application.EzEtbCCx(""), exception)
                InfoValue.Unavailable.Unknown
            }
        )

        // An empty ABI array joins to an empty string, which isNotBlank rejects. For example, a
        // device with no 32-bit ABIs gets Unknown here.
        val supported32BitAbis = Build.SUPPORTED_32_BIT_ABIS.joinToString(Application.EzEtbCCx(""))
        put(
            InfoKey.SUPPORTED_32_BIT_ABIS,
            supported32BitAbis.takeIf { it.isNotBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
        )

        val supported64BitAbis = Build.SUPPORTED_64_BIT_ABIS.joinToString(Application.EzEtbCCx(""))
        put(
            InfoKey.SUPPORTED_64_BIT_ABIS,
            supported64BitAbis.takeIf { it.isNotBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
        )

        put(InfoKey.TAGS, Build.TAGS.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)

        // Build.TIME is a Long, so its string form is never blank and this entry is always Found.
        put(
            InfoKey.TIME,
            Build.TIME.toString().takeIf { it.isNotBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
        )

        put(InfoKey.TYPE, Build.TYPE.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)
        put(InfoKey.USER, Build.USER.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown)

        put(
            InfoKey.CODENAME,
            Build.VERSION.CODENAME.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
        )

        put(
            InfoKey.INCREMENTAL,
            Build.VERSION.INCREMENTAL.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
        )

        // Both values are ints and are stored as Found unconditionally. On a release build
        // PREVIEW_SDK_INT is 0, so it is recorded as Found("0").
        put(InfoKey.SDK_INT, InfoValue.Found(Build.VERSION.SDK_INT.toString()))
        put(InfoKey.PREVIEW_SDK_INT, InfoValue.Found(Build.VERSION.PREVIEW_SDK_INT.toString()))
        put(
            InfoKey.SECURITY_PATCH,
            Build.VERSION.SECURITY_PATCH.takeIf { !it.isNullOrBlank() }?.let { InfoValue.Found(it) } ?: InfoValue.Unavailable.Unknown
        )
    }
}
