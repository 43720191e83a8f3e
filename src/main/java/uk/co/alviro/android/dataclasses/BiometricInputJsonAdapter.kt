/*
 * Reads and writes BiometricInput as a JSON object whose deviceId and brand keys are both
 * required. One Moshi String adapter is shared by both fields. Keys may come in any order and
 * unknown keys are skipped. The object is built only after endObject, once every key has been
 * seen.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BiometricInput].
 */
class BiometricInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BiometricInput>() {
  /**
   * selectName returns 0 for deviceId and 1 for brand, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "brand")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BiometricInput").append(')') }

  override fun fromJson(reader: JsonReader): BiometricInput {
    var deviceId: String? = null
    var brand: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails here with unexpectedNull rather than later with
        // missingProperty.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"deviceId":"x"} reaches here with brand still null, so missingProperty is
    // thrown for brand.
    return BiometricInput(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader)
    )
  }

  /**
   * Null values are rejected rather than written; fields are written deviceId first, then brand.
   */
  override fun toJson(writer: JsonWriter, value_: BiometricInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.endObject()
  }
}
