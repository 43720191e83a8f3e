/*
 * Reads and writes InterstitialResponse as a JSON object with status and data keys using Moshi.
 * fromJson collects each known key into a nullable local in whatever order the keys arrive, skips
 * unknown keys, and constructs the response only after the object ends, so both keys must appear
 * with non-null values. toJson writes status and then data in that fixed order.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InterstitialResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterstitialResponse>() {
  /**
   * selectName yields 0 for status, 1 for data and -1 otherwise.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val interstitialResponseDataAdapter: JsonAdapter<InterstitialResponseData> =
      moshi.adapter(InterstitialResponseData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): InterstitialResponse {
    var status: String? = null
    var data: InterstitialResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails immediately via unexpectedNull rather than being treated
          // as absent.
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        1 -> {
          data = interstitialResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which missingProperty turns into an exception, so
    // {"status":"ok"} fails on data.
    return InterstitialResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InterstitialResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("data")
    interstitialResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("InterstitialResponse").append(')') }
}
