/*
 * Parses and writes MakeCardDefaultResponse as JSON with status and data keys. Status goes through
 * the String adapter, and data goes through Moshi's Any adapter, so data may hold any JSON value
 * type. When reading, both keys must be present and non-null, and unknown keys are skipped.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MakeCardDefaultResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MakeCardDefaultResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * For Any, Moshi's standard adapter yields maps, lists, strings, doubles or booleans, so whole
   * numbers inside data arrive as Double, such as 1 becoming 1.0.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): MakeCardDefaultResponse {
    var status: String? = null
    var data_: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // Errors name the property data_ while using data as the JSON key. An empty object or
        // array is non-null here and is accepted.
        1 -> data_ = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Status is checked before data, so a body of {} reports status as the missing property.
    return MakeCardDefaultResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MakeCardDefaultResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("data")
    anyAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MakeCardDefaultResponse").append(')') }
}
