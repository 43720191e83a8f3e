/*
 * Converts RefreshAcquisitionTokenRequest to and from a JSON object holding deviceId, deviceInfo
 * and refreshToken, all required non-null strings. fromJson reads the names in any order and skips
 * unknown ones, checking for missing fields only after the object is closed. toJson writes the
 * three names in table order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshAcquisitionTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshAcquisitionTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "deviceInfo", "refreshToken")

  /**
   * One String adapter serves all three properties; deviceId only names the property in Moshi's
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "deviceId")

  override fun fromJson(reader: JsonReader): RefreshAcquisitionTokenRequest {
    var deviceId: String? = null
    var deviceInfo: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Each branch throws unexpectedNull on an explicit JSON null, so a stored value is never
        // null.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        1 -> deviceInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo",
            reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refreshToken", reader)
      }
    }
    reader.endObject()
    // Only names never seen are still null here. Arguments are evaluated in order, so the first
    // missing one in this order is reported with missingProperty.
    return RefreshAcquisitionTokenRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  /**
   * Rejects a null request; wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RefreshAcquisitionTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("deviceInfo")
    stringAdapter.toJson(writer, value.deviceInfo)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  /**
   * 52 is the built string's length: 21 + 30 + 1.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("RefreshAcquisitionTokenRequest").append(')')
  }
}
