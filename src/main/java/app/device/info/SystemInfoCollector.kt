/*
 * Gathers package manager, storage, locale and display facts into one map keyed by InfoKey.
 * collectDeviceData creates a single mutable map and passes it to each public add step, which
 * writes its own keys into it. Each step writes keys that no other step writes, so the order of
 * steps changes only the iteration order of the returned map.
 */
package app.device.info

import android.content.Context
import android.os.Environment
import android.os.StatFs
import java.util.Locale

public class SystemInfoCollector : DataCollector {
    /**
     * mutableMapOf keeps insertion order, so iterating the result lists system entries first and
     * storage capacity last.
     */
    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> {
        val deviceData = mutableMapOf<InfoKey, InfoValue>()
        addSystemInfo(context, deviceData)
        addStorageState(deviceData)
        addLocaleInfo(deviceData)
        addDisplayInfo(context, deviceData)
        addStorageCapacity(context, deviceData)
        return deviceData
    }

    public fun addSystemInfo(context: Context, deviceData: MutableMap<InfoKey, InfoValue>) {
        val packageManager = context.packageManager
        deviceData[InfoKey.SAFE_MODE] = packageManager.isSafeMode().orUnavailable()
        // Flags value 0 requests the plain list, and only each package name is kept.
        deviceData[InfoKey.INSTALLED_APPLICATIONS] = packageManager.getInstalledApplications(0).map { it.packageName }.orUnavailable()
        deviceData[InfoKey.INSTALLER_PACKAGE_NAME] = packageManager.getInstallerPackageName(context.packageName).orUnavailable()
        deviceData[InfoKey.SYSTEM_AVAILABLE_FEATURES_COUNT] = packageManager.getSystemAvailableFeatures().size.orUnavailable()
        // The ?. covers a null array from getSystemSharedLibraryNames, which passes null rather
        // than a count into orUnavailable.
        deviceData[InfoKey.SYSTEM_SHARED_LIBRARIES_COUNT] = packageManager.getSystemSharedLibraryNames()?.size.orUnavailable()
    }

    public fun addDisplayInfo(context: Context, deviceData: MutableMap<InfoKey, InfoValue>) {
        val displayMetrics = context.resources.displayMetrics
        // Every field uses ?. on displayMetrics, so a null metrics object gives null for all five
        // entries before orUnavailable.
        deviceData[InfoKey.DISPLAY_DENSITY] = displayMetrics?.density.orUnavailable()
        deviceData[InfoKey.DISPLAY_DENSITY_DPI] = displayMetrics?.densityDpi.orUnavailable()
        deviceData[InfoKey.DISPLAY_SCALED_DENSITY] = displayMetrics?.scaledDensity.orUnavailable()
        deviceData[InfoKey.DISPLAY_XDPI] = displayMetrics?.xdpi.orUnavailable()
        deviceData[InfoKey.DISPLAY_YDPI] = displayMetrics?.ydpi.orUnavailable()
    }

    public fun addLocaleInfo(deviceData: MutableMap<InfoKey, InfoValue>) {
        deviceData[InfoKey.AVAILABLE_LOCALES_COUNT] = Locale.getAvailableLocales().size.orUnavailable()
    }

    public fun addStorageState(deviceData: MutableMap<InfoKey, InfoValue>) {
        deviceData[InfoKey.EXTERNAL_STORAGE_STATE] = Environment.getExternalStorageState().orUnavailable()
    }

    public fun addStorageCapacity(context: Context, deviceData: MutableMap<InfoKey, InfoValue>) {
        // StatFs reports the total size of the filesystem holding the app's external files
        // directory; with no such directory, Unknown is stored instead.
        deviceData[InfoKey.EXTERNAL_STORAGE_TOTAL_BYTES] = context.getExternalFilesDir(null)?.let { path -> StatFs(path.path).totalBytes.orUnavailable() } ?: InfoValue.Unavailable.Unknown
    }
}
