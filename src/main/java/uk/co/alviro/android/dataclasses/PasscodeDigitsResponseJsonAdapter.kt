/*
 * Converts PasscodeDigitsResponse to and from a JSON object that holds a status string and a
 * nested data object. The nested object goes to the adapter Moshi returns for PasscodeDigitsData,
 * so that adapter's parsing rules apply inside data. Field order is free on input, unknown names
 * are skipped, and both fields are required and non-null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasscodeDigitsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasscodeDigitsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Built once as the adapter is constructed, so the nested adapter lookup is not repeated on
   * every parse.
   */
  private val passcodeDigitsDataAdapter: JsonAdapter<PasscodeDigitsData> =
      moshi.adapter(PasscodeDigitsData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): PasscodeDigitsResponse {
    var status: String? = null
    var data_: PasscodeDigitsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // Errors from the nested adapter propagate out of here, since nothing catches them.
        1 -> data_ = passcodeDigitsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PasscodeDigitsResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: PasscodeDigitsResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, response.status)
    writer.name("data")
    passcodeDigitsDataAdapter.toJson(writer, response.data)
    writer.endObject()
  }

  /**
   * 44 = 21 prefix characters + 22 for the class name + 1 bracket.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("PasscodeDigitsResponse").append(')')
  }
}
