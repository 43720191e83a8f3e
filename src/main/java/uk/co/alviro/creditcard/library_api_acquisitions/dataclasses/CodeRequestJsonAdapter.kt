/*
 * Converts CodeRequest to and from a JSON object with the keys passcode and userId, using a
 * non-null String adapter for passcode and a nullable one for userId. Unknown keys are skipped,
 * and the object is built after the reader closes it.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CodeRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("passcode", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "passcode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  override fun fromJson(reader: JsonReader): CodeRequest {
    var result0: String? = null
    var result1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // passcode must be present and non-null; userId may be null or absent, and both cases give
        // null.
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcode", "passcode", reader)
        1 -> result1 = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CodeRequest(
        passcode = result0 ?: throw Util.missingProperty("passcode", "passcode", reader),
        userId = result1
    )
  }

  override fun toJson(writer: JsonWriter, value: CodeRequest?) {
    // Throws rather than writing null; wrapping the adapter with nullSafe lets null values be
    // written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passcode")
    stringAdapter.toJson(writer, value.passcode)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  /**
   * 33 is exactly 21 prefix characters, 11 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("CodeRequest").append(')')
  }
}
