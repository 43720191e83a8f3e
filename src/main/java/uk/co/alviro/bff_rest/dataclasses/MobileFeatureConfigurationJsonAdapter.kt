/*
 * Converts MobileFeatureConfiguration to and from a JSON object with a single featureToggles
 * array. The list adapter is built from a parameterized List<FeatureToggle> type, so Moshi parses
 * each element with the adapter it resolves for FeatureToggle. fromJson requires the key, rejects
 * a null array and skips any other keys. toJson writes only that one key.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MobileFeatureConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileFeatureConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("featureToggles")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would lose,
   * which lets Moshi pick the element adapter.
   */
  private val listOfFeatureToggleAdapter: JsonAdapter<List<FeatureToggle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeatureToggle::class.java),
      emptySet(), "featureToggles")

  override fun fromJson(reader: JsonReader): MobileFeatureConfiguration {
    var featureToggles: List<FeatureToggle>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> featureToggles = listOfFeatureToggleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("featureToggles", "featureToggles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileFeatureConfiguration(
        featureToggles = featureToggles ?: throw Util.missingProperty("featureToggles",
            "featureToggles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileFeatureConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureToggles")
    listOfFeatureToggleAdapter.toJson(writer, value_.featureToggles)
    writer.endObject()
  }

  /**
   * The value 48 is only the initial capacity hint for the StringBuilder.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("MobileFeatureConfiguration").append(')')
  }
}
