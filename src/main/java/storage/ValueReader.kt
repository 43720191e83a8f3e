/*
 * Answers reads by key, presence checks, and a snapshot of all stored entries.
 */
package storage

/**
 * Reads the stored values behind [ContentValuesPreferences].
 */
interface ValueReader {
  /** The stored value for [key], or [defValue] when none is stored. */
  fun readValue(key: String, defValue: Any?): Any?

  fun containsKey(key: String): Boolean

  fun getAllValues(): Map<String, *>
}
