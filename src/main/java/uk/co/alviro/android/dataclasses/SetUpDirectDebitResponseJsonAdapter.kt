/*
 * Maps SetUpDirectDebitResponse to and from a JSON object with the keys status and data. It uses a
 * String adapter and a DDSetUpResponseData adapter from the Moshi instance. fromJson gathers both
 * values in any order, skips other keys and builds the response after endObject, while toJson
 * writes status and then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUpDirectDebitResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SetUpDirectDebitResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "status")

  private val dDSetUpResponseDataAdapter: JsonAdapter<DDSetUpResponseData> =
          moshi.adapter(DDSetUpResponseData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SetUpDirectDebitResponse {
    reader.beginObject()
    var status: String? = null
    var data_: DDSetUpResponseData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                "status", reader)
        // A data value that is present but null fails at once, before the missing-key check runs.
        1 -> data_ = dDSetUpResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // status is checked before data, so a response missing both keys reports status.
    return SetUpDirectDebitResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Null input throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SetUpDirectDebitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("data")
    dDSetUpResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 46 is the exact length of the result: 21 for the prefix, 24 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("SetUpDirectDebitResponse").append(')') }
}
