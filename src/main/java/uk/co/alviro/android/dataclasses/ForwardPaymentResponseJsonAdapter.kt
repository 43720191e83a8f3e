/*
 * Reads and writes ForwardPaymentResponse as a JSON object with a string status and a boolean
 * data. Each field goes through an adapter fetched from Moshi once, when the adapter is built.
 * fromJson accepts the fields in any order and ignores unknown names. It builds the response only
 * after the object ends, while toJson always writes both fields in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForwardPaymentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForwardPaymentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "data")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ForwardPaymentResponse" + ")"

  override fun fromJson(reader: JsonReader): ForwardPaymentResponse {
    var status: String? = null
    var data_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
        // A JSON null for data is rejected as unexpected, while false is accepted; only null and
        // an absent field fail.
        1 ->
            data_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked with status first, so an object lacking both fields reports
    // status.
    return ForwardPaymentResponse(
        status ?: throw Util.missingProperty("status", "status", reader),
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForwardPaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("data")
    booleanAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
