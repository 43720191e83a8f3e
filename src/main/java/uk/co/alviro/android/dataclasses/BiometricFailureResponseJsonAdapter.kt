/*
 * Reads and writes BiometricFailureResponse as a JSON object with required status and data keys.
 * The status string goes to a Moshi String adapter, and the nested object goes to the
 * BiometricFailureResponseData adapter. fromJson collects the fields into locals, in any key
 * order, and skips unknown keys. It builds the object only after endObject, so missing keys are
 * detected once the whole object has been consumed.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BiometricFailureResponse].
 */
class BiometricFailureResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BiometricFailureResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  private val biometricFailureResponseDataAdapter: JsonAdapter<BiometricFailureResponseData> =
      moshi.adapter<BiometricFailureResponseData>(BiometricFailureResponseData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): BiometricFailureResponse {
    var status: String? = null
    var data: BiometricFailureResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for status or data fails at once with unexpectedNull. An absent
        // key passes the loop and fails later with missingProperty.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> data = biometricFailureResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BiometricFailureResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes status before data; the nested object's fields come from the data adapter.
   */
  override fun toJson(writer: JsonWriter, value: BiometricFailureResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("data")
    biometricFailureResponseDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BiometricFailureResponse").append(')') }
}
