/*
 * Converts a ForwardPaymentRequest to and from a JSON object with one string field, value, using a
 * Moshi string adapter for that field; reading requires the field to be present and non-null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForwardPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ForwardPaymentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ForwardPaymentRequest" + ")"

  override fun fromJson(reader: JsonReader): ForwardPaymentRequest {
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for value and -1 for any other name; for -1 both the name and its value
      // are skipped, so extra fields are ignored.
      when (reader.selectName(options)) {
        0 ->
            value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing value is only detected once the whole object has been read, so it fails here
    // rather than inside the loop.
    return ForwardPaymentRequest(
        value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForwardPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
