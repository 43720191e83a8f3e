/*
 * Reads and writes BiometricFailureResponseData as a JSON object with one optional
 * remainingAttempts key. The number itself is handed to a Moshi nullable Int adapter. Keys other
 * than remainingAttempts are skipped, so the result depends only on that one key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [BiometricFailureResponseData].
 */
class BiometricFailureResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BiometricFailureResponseData>() {
  /**
   * selectName returns 0 for remainingAttempts, which is the only branch that stores a value.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("remainingAttempts")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "remainingAttempts")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BiometricFailureResponseData").append(')') }

  override fun fromJson(reader: JsonReader): BiometricFailureResponseData {
    // The key may be absent or hold JSON null; in both cases this stays null and the object is
    // built with remainingAttempts = null.
    var remainingAttempts: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> remainingAttempts = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BiometricFailureResponseData(
        remainingAttempts = remainingAttempts
    )
  }

  override fun toJson(writer: JsonWriter, value_: BiometricFailureResponseData?) {
    // Null values are rejected; a caller that needs null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remainingAttempts")
    nullableIntAdapter.toJson(writer, value_.remainingAttempts)
    writer.endObject()
  }
}
