/*
 * Converts InterstitialResponseData to and from a JSON object through Moshi, handing the lone
 * interstitial value to an adapter Moshi supplies for InterstitialData. fromJson scans the
 * object's names into one local and builds the result only after endObject, while toJson writes
 * the interstitial key and delegates its value.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InterstitialResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterstitialResponseData>() {
  /**
   * selectName returns 0 for interstitial and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interstitial")

  private val nullableInterstitialDataAdapter: JsonAdapter<InterstitialData?> =
      moshi.adapter(InterstitialData::class.java, emptySet(), "interstitial")

  public override fun fromJson(reader: JsonReader): InterstitialResponseData {
    // Left null when the key is absent, so the field is optional.
    var interstitial: InterstitialData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> interstitial = nullableInterstitialDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InterstitialResponseData(
        interstitial = interstitial
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InterstitialResponseData?) {
    if (value_ == null) {
      // Null input is rejected here, and wrapping the adapter in nullSafe() is the way to allow
      // it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interstitial")
    nullableInterstitialDataAdapter.toJson(writer, value_.interstitial)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InterstitialResponseData").append(')') }
}
