/*
 * Converts between JSON objects and TransactionData using Moshi. fromJson reads the single
 * required boolean key isSuccessful and skips every other key, and toJson writes that key back
 * under the same name.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionDataJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isSuccessful")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSuccessful")

  /**
   * An explicit JSON null for isSuccessful throws at once, and an object without the key throws
   * after endObject, so a TransactionData is never built without the field. If the key repeats,
   * the last value wins.
   */
  override fun fromJson(reader: JsonReader): TransactionData {
    reader.beginObject()

    var isSuccessful: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isSuccessful = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccessful",
              "isSuccessful", reader)
        }
      }
    }
    reader.endObject()
    return TransactionData(
        isSuccessful = isSuccessful ?: throw Util.missingProperty("isSuccessful", "isSuccessful",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSuccessful")
    booleanAdapter.toJson(writer, value_.isSuccessful)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the built string: 21 characters for
   * "GeneratedJsonAdapter(", 15 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TransactionData").append(')')
    }
}
