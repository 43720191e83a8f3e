/*
 * checkVersion throws IllegalStateException with its message when the device runs below API 23.
 */
package uk.co.alviro.auth

import android.os.Build

/**
 * DataSaver's encrypted stores use the Android keystore's AES keys, which need API 23.
 */
object DebugSettings {
    fun checkVersion() = check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        "Encrypted storage needs API ${Build.VERSION_CODES.M}"
    }
}
