/*
 * Gathers Android settings into one map keyed by InfoKey, reading the Secure, Global and System
 * settings tables through the context's ContentResolver. collectDeviceData creates the map and
 * passes it to the three put methods, which each write their own keys into it. Each setting name
 * comes from Application.decryptString. Some keys get no lookup and are always set to
 * InfoValue.Unavailable.Disabled. The location entry takes a separate path that depends on the API
 * level.
 */
package app.device.info

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import com.garvatro.threeds.Application

/**
 * Keeps no state between calls, so each collectDeviceData call starts from an empty map and reads
 * every setting again.
 */
class DeviceSettingsCollector : DataCollector {

    /**
     * The three put methods write different keys, so their order changes only the iteration order
     * of the returned map: secure entries first, then global, then system.
     */
    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> {
        // mutableMapOf gives a LinkedHashMap, so the result keeps the order in which keys were
        // first written.
        val result: MutableMap<InfoKey, InfoValue> = mutableMapOf()

        putSecureSettings(context, result)
        putGlobalSettings(context, result)
        putSystemSettings(context, result)

        return result
    }

    // API 28+ asks the LocationManager whether location is enabled; older versions read a secure setting.
    @Suppress("DEPRECATION")
    fun Context.readLocationMode(): InfoValue {
        // On API 28 and above the value is the string form of LocationManager.isLocationEnabled,
        // either "true" or "false". If getSystemService returns null or something other than a
        // LocationManager, the safe cast yields null and the entry becomes Disabled instead of
        // throwing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (getSystemService(Application.decryptString("")) as? LocationManager)
                ?.isLocationEnabled?.toString()?.let { InfoValue.from(it) }
                ?: InfoValue.Unavailable.Disabled
        } else {
            // Settings.Secure.getString returns null when the setting does not exist, and that
            // null is passed unchanged to InfoValue.from.
            InfoValue.from(Settings.Secure.getString(contentResolver, Application.decryptString("")))
        }
    }

    fun putGlobalSettings(context: Context, result: MutableMap<InfoKey, InfoValue>) {
        val cr = context.contentResolver
        // Pairs each global InfoKey with the setting name it is read from. mapOf keeps this
        // listing order for the loop below, but a repeated InfoKey would keep only its last
        // pairing.
        val globalStringMappings = mapOf(
            InfoKey.GLOBAL_SETTING_1 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_2 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_3 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_4 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_5 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_6 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_7 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_8 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_9 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_10 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_11 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_12 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_13 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_14 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_15 to Application.decryptString(""),
            InfoKey.GLOBAL_SETTING_16 to Application.decryptString("")
        )
        // Writes one entry per pair, so with 16 pairs this adds 16 keys. A missing setting still
        // gets an entry, built from the null that getString returns.
        globalStringMappings.forEach { (key, settingKey) ->
            result[key] = InfoValue.from(Settings.Global.getString(cr, settingKey))
        }

        // Written without reading any setting, so this key always holds Disabled.
        result[InfoKey.GLOBAL_DISABLED] = InfoValue.Unavailable.Disabled
    }

    fun putSecureSettings(context: Context, result: MutableMap<InfoKey, InfoValue>) {
        val cr = context.contentResolver

        // Each line reads one Secure setting by name and stores what InfoValue.from makes of the
        // string, including a null string for an absent setting.
        result[InfoKey.SECURE_SETTING_1] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_2] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        // The SECURE_DISABLED keys here and below are fixed placeholders with no settings lookup
        // behind them.
        result[InfoKey.SECURE_DISABLED_1] = InfoValue.Unavailable.Disabled
        result[InfoKey.SECURE_SETTING_3] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_4] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_5] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_6] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_7] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_8] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))

        result[InfoKey.SECURE_DISABLED_2] = InfoValue.Unavailable.Disabled

        // Uses the extension above, so this key's source depends on the API level rather than on
        // one settings name.
        result[InfoKey.LOCATION_MODE] = context.readLocationMode()

        result[InfoKey.SECURE_SETTING_9] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))

        result[InfoKey.SECURE_DISABLED_3] = InfoValue.Unavailable.Disabled

        result[InfoKey.SECURE_SETTING_10] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_11] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_12] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
        result[InfoKey.SECURE_SETTING_13] = InfoValue.from(Settings.Secure.getString(cr, Application.decryptString("")))
    }

    /**
     * Reads 25 System settings: 24 through the table below and one through a separate call at the
     * end.
     */
    fun putSystemSettings(context: Context, result: MutableMap<InfoKey, InfoValue>) {
        val cr = context.contentResolver
        val systemStringMappings = mapOf(
            InfoKey.SYSTEM_SETTING_1 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_2 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_3 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_4 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_5 to Application.decryptString(""),

            InfoKey.SYSTEM_SETTING_6 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_7 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_8 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_9 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_10 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_11 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_12 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_13 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_14 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_15 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_16 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_17 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_18 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_19 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_20 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_21 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_22 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_23 to Application.decryptString(""),
            InfoKey.SYSTEM_SETTING_24 to Application.decryptString("")
        )

        // Same loop as for the global settings, but it reads from Settings.System, so each key
        // gets its string, or the null for an absent setting, wrapped by InfoValue.from.
        systemStringMappings.forEach { (key, settingKey) ->
            result[key] = InfoValue.from(Settings.System.getString(cr, settingKey))
        }

        // Outside the table, but it gives the same result a 25th entry in the table would: one
        // System string passed to InfoValue.from.
        result[InfoKey.SYSTEM_SETTING_25] = InfoValue.from(Settings.System.getString(cr, Application.decryptString("")))
    }
}
