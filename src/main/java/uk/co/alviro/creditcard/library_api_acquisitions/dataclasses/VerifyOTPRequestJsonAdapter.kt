/*
 * Converts VerifyOTPRequest to and from JSON objects with Moshi, using a String adapter for code
 * and a delegate adapter for device, both obtained once in the constructor. fromJson collects the
 * fields in any order and skips unknown keys. It rejects a null or absent value for either field.
 * toJson writes code first, then device.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class VerifyOTPRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyOTPRequest>() {
  /**
   * These positions give selectName's results: 0 for code, 1 for device and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val acquisitionDeviceRequestAdapter: JsonAdapter<AcquisitionDeviceRequest> =
      moshi.adapter(AcquisitionDeviceRequest::class.java, emptySet(), "device")

  /**
   * The capacity of 38 equals 21 for the prefix, plus 16 for the class name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VerifyOTPRequest").append(')') }

  override fun fromJson(reader: JsonReader): VerifyOTPRequest {
    var code: String? = null
    var device: AcquisitionDeviceRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             code = stringAdapter.fromJson(reader)
            if (code == null) {
                throw Util.unexpectedNull("code", "code", reader)
            }
        }
        1 -> {
             device = acquisitionDeviceRequestAdapter.fromJson(reader)
            if (device == null) {
                throw Util.unexpectedNull("device", "device", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader positioned at the next key, so
          // the loop keeps going after unknown fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and raises a missing-property error that
    // names it.
    return VerifyOTPRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyOTPRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("device")
    acquisitionDeviceRequestAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
