/*
 * Serves SharedPreferences reads from a ValueReader and writes through ContentValuesEditor
 * instances that all share one EditorHelper. Each getter passes the caller's default to the reader
 * and casts what comes back. Registering or unregistering a change listener does nothing, so no
 * listener is ever notified.
 */
package storage

import android.content.ContentValues
import android.content.SharedPreferences

class ContentValuesPreferences(
  private val helper: EditorHelper,
  private val reader: ValueReader
) :
    SharedPreferences {
  override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
  }

  /**
   * If the stored value has a different type, the cast throws ClassCastException instead of
   * returning defValue.
   */
  override fun getBoolean(key: String, defValue: Boolean): Boolean = reader.readValue(key, defValue) as Boolean

  /**
   * Casting through Number accepts any numeric type, so a stored Long 3 reads back as 3.0f.
   */
  override fun getFloat(key: String, defValue: Float): Float = (reader.readValue(key, defValue) as Number).toFloat()

  override fun getInt(key: String, defValue: Int): Int = (reader.readValue(key, defValue) as Number).toInt()

  override fun getLong(key: String, defValue: Long): Long = (reader.readValue(key, defValue) as Number).toLong()

  override fun getString(key: String, defValue: String?): String? = reader.readValue(key, defValue) as String?

  override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
    @Suppress("UNCHECKED_CAST")
    return reader.readValue(key, defValues) as MutableSet<String>?
  }

  /**
   * Each editor gets its own empty ContentValues, so puts made on two editors are buffered
   * separately until each is committed.
   */
  override fun edit(): SharedPreferences.Editor {
    return ContentValuesEditor(ContentValues(), helper)
  }

  override fun contains(key: String): Boolean = reader.containsKey(key)

  override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
  }

  override fun getAll(): Map<String, *> = reader.getAllValues()
}
