/*
 * Carries staged ContentValues to storage. commitValues reports success as a Boolean, while
 * applyValues returns nothing.
 */
package storage

import android.content.ContentValues

/**
 * Writes the edits a [ContentValuesEditor] staged: synchronously on commit, in the background on
 * apply.
 */
interface EditorHelper {
  fun commitValues(values: ContentValues): Boolean

  fun applyValues(values: ContentValues)

  fun remove(key: String)

  fun clear()
}
