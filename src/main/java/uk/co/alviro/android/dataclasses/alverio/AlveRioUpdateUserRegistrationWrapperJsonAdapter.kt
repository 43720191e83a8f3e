/*
 * Reads and writes AlveRioUpdateUserRegistrationWrapper as a JSON object with the keys status and
 * data, both required and non-null. The data value goes through Moshi's adapter for Any, so its
 * shape is not checked here.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AlveRioUpdateUserRegistrationWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlveRioUpdateUserRegistrationWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Moshi reads Any into standard types such as maps, lists, strings, doubles and booleans. So
   * {"data":{"consentGiven":true}} gives a Map, not a typed response object. When writing, the
   * runtime class of the value picks the adapter.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AlveRioUpdateUserRegistrationWrapper {
    var status: String? = null
    var data: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
        }
        1 -> {
            // An explicit "data": null fails here, while a missing data key fails only after the
            // loop ends.
            data = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlveRioUpdateUserRegistrationWrapper(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AlveRioUpdateUserRegistrationWrapper?) {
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

  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("AlveRioUpdateUserRegistrationWrapper").append(')')
  }
}
