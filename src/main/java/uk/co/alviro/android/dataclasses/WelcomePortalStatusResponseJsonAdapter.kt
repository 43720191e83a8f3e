/*
 * Converts between Moshi JSON objects with the keys "status" and "data" and
 * WelcomePortalStatusResponse values. fromJson reads the object once and hands each value to the
 * string or boolean adapter. It builds the result only after the object closes. toJson writes both
 * keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WelcomePortalStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelcomePortalStatusResponse>() {
  /**
   * Index order here (0 = "status", 1 = "data") must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "data")

  /**
   * Capacity 49 is the exact output length: 21 for "GeneratedJsonAdapter(", 27 for the type name
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WelcomePortalStatusResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): WelcomePortalStatusResponse {
    var status: String? = null
    var data_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key absent from options gives -1. A repeated key is read again, so its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here as unexpectedNull, which is distinct from a key that
          // never appears.
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        1 -> {
          data_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"status":"ok"} reaches this point with data_ still null and fails as a missing
    // property.
    return WelcomePortalStatusResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WelcomePortalStatusResponse?) {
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
