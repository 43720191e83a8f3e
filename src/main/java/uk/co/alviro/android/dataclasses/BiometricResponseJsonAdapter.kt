/*
 * Reads and writes BiometricResponse as a JSON object with required status and data keys. The
 * status string goes to a Moshi String adapter, and data goes to whichever BiometricData adapter
 * the Moshi instance supplies. fromJson gathers both fields into locals, accepting any key order
 * and skipping unknown keys. It then builds the response after endObject.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BiometricResponse].
 */
class BiometricResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BiometricResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  private val biometricDataAdapter: JsonAdapter<BiometricData> = moshi.adapter<BiometricData>(BiometricData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): BiometricResponse {
    var status: String? = null
    var data: BiometricData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // A data key present with a null value throws unexpectedNull immediately; the error names
        // the property data_ with JSON name data.
        1 -> data = biometricDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either field still null at this point means its key never appeared, so missingProperty is
    // thrown.
    return BiometricResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Null values are rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: BiometricResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("data")
    biometricDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BiometricResponse").append(')') }
}
