/*
 * Maps ChatAuthCodeData to and from a JSON object that holds a single required string under the
 * key "code". While reading, it skips any other keys.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatAuthCodeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatAuthCodeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): ChatAuthCodeData {
    reader.beginObject()
    var code: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for code throws unexpectedNull, and an absent code throws missingProperty
        // once the object ends, so the class is never built without one.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatAuthCodeData(
        code = code ?: throw Util.missingProperty("code", "code", reader))
  }

  override fun toJson(writer: JsonWriter, value: ChatAuthCodeData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 21 for the prefix, 16 for ChatAuthCodeData and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ChatAuthCodeData").append(')')
  }
}
