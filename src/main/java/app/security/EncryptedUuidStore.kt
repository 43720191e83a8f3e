/*
 * Reads a UUID back from encrypted shared preferences. Factory.create opens the named store
 * through openPreferences, which wraps it in EncryptedSharedPreferences under an AES256-GCM master
 * key. If opening throws, the plain preference file is cleared and opening is tried once more.
 * getStoredUuid reads one key and parses its value as a UUID.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.core.TelemetryReporter
import com.garvatro.threeds.Application
import java.util.UUID

class EncryptedUuidStore(private val prefs: SharedPreferences) {
    /**
     * Returns null when nothing is stored or the read throws SecurityException, while a stored
     * string that is not a valid UUID makes UUID.fromString throw.
     */
    fun getStoredUuid(): UUID? {
        var uuidKey = Application.EzEtbCCx("")
        return try {
            prefs.getString(uuidKey, null)
        } catch (e: SecurityException) {
            // The stored entry can no longer be read: report it and drop it.
            TelemetryReporter.instance.logError(
                Application.EzEtbCCx("") +
                    uuidKey,
                e
            )
            // Removing the key means later calls find no entry instead of the same unreadable
            // value.
            prefs.edit().remove(uuidKey).apply()
            null
        }?.let { UUID.fromString(it) }
    }

    companion object Factory {
        fun create(context: Context, storeName: String): EncryptedUuidStore {
            val prefs = try {
                openPreferences(context, storeName)
            } catch (e: Exception) {
                // Opening failed: clear the underlying file and try once more.
                context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit().clear().apply()
                // A second failure is not caught and propagates out of create.
                openPreferences(context, storeName)
            }
            return EncryptedUuidStore(prefs)
        }

        fun openPreferences(
            context: Context,
            storeName: String,
        ): SharedPreferences {
            val masterKey =
                MasterKey.Builder(context.applicationContext, Application.EzEtbCCx(""))
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            return EncryptedSharedPreferences.create(
                context.applicationContext,
                storeName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }
}
