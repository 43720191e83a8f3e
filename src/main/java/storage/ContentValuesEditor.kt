/*
 * Buffers put calls into a ContentValues instance and hands them to the EditorHelper only on
 * commit or apply. remove and clear go to the helper immediately instead of being buffered. String
 * sets are stored as a JSON array string, because ContentValues has no set type.
 */
package storage

import android.content.ContentValues
import android.content.SharedPreferences
import org.json.JSONArray

class ContentValuesEditor(
  private val values: ContentValues,
  private val helper: EditorHelper
) : SharedPreferences.Editor {
  override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
    values.put(key, value)
    return this
  }

  override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
    values.put(key, value)
    return this
  }

  override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
    values.put(key, value)
    return this
  }

  override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
    values.put(key, value)
    return this
  }

  override fun putString(key: String?, value: String?): SharedPreferences.Editor {
    values.put(key, value)
    return this
  }

  override fun putStringSet(key: String?, values: Set<String>?): SharedPreferences.Editor {
    val jsonArray = JSONArray()
    // A null set skips the loop and stores "[]", and a set {"a","b"} stores ["a","b"].
    values?.forEach { jsonArray.put(it) }
    this.values.put(key, jsonArray.toString())
    return this
  }

  override fun remove(key: String): SharedPreferences.Editor {
    helper.remove(key)
    return this
  }

  override fun clear(): SharedPreferences.Editor {
    helper.clear()
    return this
  }

  /**
   * Returns the helper's result for the buffered values. apply gives no result back.
   */
  override fun commit(): Boolean {
    return helper.commitValues(values)
  }

  override fun apply() {
    helper.applyValues(values)
  }
}
