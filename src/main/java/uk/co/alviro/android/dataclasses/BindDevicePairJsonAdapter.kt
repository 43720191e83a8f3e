/*
 * Converts BindDevicePair to and from a JSON object with string "key" and "value" entries, both
 * handled by one shared String adapter from the given Moshi instance. Reading skips unknown keys
 * and throws when either entry is null or absent. Writing emits both entries and rejects a null
 * pair.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindDevicePairJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BindDevicePair>() {

  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BindDevicePair").append(')') }

  override fun fromJson(reader: JsonReader): BindDevicePair {
    var key: String? = null
    // The local is named value_, but the JSON key is still "value", as the options and toJson
    // show.
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> value_ = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absence is only known once the object ends, so the missing-key checks come after endObject.
    reader.endObject()
    return BindDevicePair(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BindDevicePair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
