/*
 * Reads and writes MakeCardDefaultRequestData as a JSON object with one token key, using Moshi's
 * String adapter. Reading skips all other keys and throws if token is absent or null. Writing
 * rejects a null value rather than emitting JSON null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MakeCardDefaultRequestDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MakeCardDefaultRequestData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): MakeCardDefaultRequestData {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 exists in options. Every other key yields -1 and is skipped together with its
      // value, nested objects included.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The null check runs after endObject, so a missing token is reported only once the whole
    // object has been consumed.
    return MakeCardDefaultRequestData(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MakeCardDefaultRequestData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MakeCardDefaultRequestData").append(')')
      }
}
