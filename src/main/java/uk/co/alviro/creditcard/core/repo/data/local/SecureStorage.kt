/*
 * Keeps string values in a DataSaver store named SecureStorage. Booleans are stored as the strings
 * "true" and "false", and other objects are stored as JSON made by Moshi. Each method that touches
 * the store is synchronized on the instance.
 */
package uk.co.alviro.creditcard.core.repo.data.local

import android.content.Context
import com.squareup.moshi.Moshi
import analytics.Analytics
import uk.co.alviro.auth.DataSaver
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType

class SecureStorage(private val context: Context, val analytics: Analytics) {
    private val storageName = "SecureStorage"
    private val dataSaver: DataSaver = DataSaver.getInstance(context)

    @Synchronized
    fun getBoolean(keyName: String): Boolean {
        // Only the exact string "true" gives true; a missing key or any other value gives false.
        return "true" == getString(keyName)
    }

    @Synchronized
    fun getString(keyName: String): String? {
        return dataSaver.getValue(storageName, keyName)
    }

    @Synchronized
    fun putBoolean(keyName: String, isTrue: Boolean) {
        putString(keyName, if (isTrue) "true" else "false")
    }

    @Synchronized
    fun remove(keyName: String) {
        dataSaver.removeEntry(storageName, keyName)
    }

    @Synchronized
    fun clear() {
        dataSaver.clearStore(storageName)
    }

    @Synchronized
    fun put(keyname: String, o: Any?) {
        HttpClientFactory.toggle()

        // A null value removes the key, while a value Moshi cannot convert leaves any existing
        // entry unchanged.
        if (o == null) {
            remove(keyname)
        } else {
            toJson(o)?.let { putString(keyname, it) }
        }

        HttpClientFactory.toggle()
    }

    @Synchronized
    fun putString(keyName: String, value: String) {
        dataSaver.putValue(storageName, keyName, value)
    }

    fun toJson(obj: Any): String? = try {
        // Builds a new Moshi instance on every call and picks the adapter from the object's
        // runtime class.
        Moshi.Builder().build().adapter(obj.javaClass).toJson(obj)
    } catch (e: Exception) {
        analytics.log(LogType.DEBUG, "Error converting item to JSON string")
        null
    }
}
