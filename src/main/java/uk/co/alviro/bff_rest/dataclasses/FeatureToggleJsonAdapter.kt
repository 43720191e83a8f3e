/*
 * Reads and writes FeatureToggle as a JSON object whose keys featureName and isEnabled map to the
 * name and enabled properties. fromJson accepts keys in any order, skips unknown ones and requires
 * both fields. A JSON null throws unexpectedNull at once, and an absent key throws missingProperty
 * after the object is closed. toJson writes both keys in a fixed order.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureToggleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureToggle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("featureName", "isEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaPrimitiveType requests the adapter for primitive boolean rather than the boxed type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun fromJson(reader: JsonReader): FeatureToggle {
    var name: String? = null
    var enabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The first argument is the Kotlin property and the second is the JSON key, so the error
        // names both.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "featureName", reader)
        1 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "isEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureToggle(
        name = name ?: throw Util.missingProperty("name", "featureName", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "isEnabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureToggle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("FeatureToggle").append(')')
  }
}
