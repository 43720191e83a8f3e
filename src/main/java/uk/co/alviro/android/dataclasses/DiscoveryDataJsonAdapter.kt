/*
 * Converts DiscoveryData to and from a JSON object whose three keys each hold a nested
 * configuration object. Each nested value is passed to the adapter that Moshi supplies for its
 * type, fetched once at construction. fromJson collects the three sections while skipping unknown
 * keys, then requires all of them to be present. toJson writes them back in the same fixed order.
 * A null or missing section is always an error, never a default.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscoveryDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DiscoveryData>() {
  /**
   * The indexes 0, 1 and 2 from selectName map to these names in this order, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceConfiguration",
      "menuConfiguration", "webViewRedirectLinksConfiguration")

  /**
   * The third argument only labels errors raised by this lookup. Decoding the nested object is
   * left entirely to whatever adapter Moshi returns for the type.
   */
  private val discoveryServiceConfigurationAdapter: JsonAdapter<DiscoveryServiceConfiguration> =
      moshi.adapter(DiscoveryServiceConfiguration::class.java, emptySet(), "serviceConfiguration")

  private val discoveryMenuConfigurationAdapter: JsonAdapter<DiscoveryMenuConfiguration> =
      moshi.adapter(DiscoveryMenuConfiguration::class.java, emptySet(), "menuConfiguration")

  private val discoveryWebViewRedirectLinksConfigurationAdapter:
      JsonAdapter<DiscoveryWebViewRedirectLinksConfiguration> =
      moshi.adapter(DiscoveryWebViewRedirectLinksConfiguration::class.java, emptySet(),
          "webViewRedirectLinksConfiguration")

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(DiscoveryData)": 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DiscoveryData").append(')') }

  override fun fromJson(reader: JsonReader): DiscoveryData {
    var serviceConfiguration: DiscoveryServiceConfiguration? = null
    var menuConfiguration: DiscoveryMenuConfiguration? = null
    var webViewRedirectLinksConfiguration: DiscoveryWebViewRedirectLinksConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // The delegate consumes the whole nested object. An explicit JSON null fails at once,
        // while a repeated key replaces the earlier section.
        0 -> serviceConfiguration = this.discoveryServiceConfigurationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("serviceConfiguration", "serviceConfiguration", reader)
        1 -> menuConfiguration = this.discoveryMenuConfigurationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("menuConfiguration", "menuConfiguration", reader)
        2 -> webViewRedirectLinksConfiguration =
            this.discoveryWebViewRedirectLinksConfigurationAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("webViewRedirectLinksConfiguration",
                    "webViewRedirectLinksConfiguration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys such as an extra top-level section are dropped with their full value, so
          // newer payloads still parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so a payload with just two of the three sections
    // fails here, naming the absent one.
    return DiscoveryData(
        serviceConfiguration = serviceConfiguration ?: throw Util.missingProperty("serviceConfiguration", "serviceConfiguration", reader),
        menuConfiguration = menuConfiguration ?: throw Util.missingProperty("menuConfiguration", "menuConfiguration", reader),
        webViewRedirectLinksConfiguration = webViewRedirectLinksConfiguration ?: throw Util.missingProperty("webViewRedirectLinksConfiguration", "webViewRedirectLinksConfiguration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: DiscoveryData?) {
    // Writing a null DiscoveryData needs the nullSafe() wrapper; otherwise it fails before
    // anything is written.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceConfiguration")
    discoveryServiceConfigurationAdapter.toJson(writer, data.serviceConfiguration)
    writer.name("menuConfiguration")
    discoveryMenuConfigurationAdapter.toJson(writer, data.menuConfiguration)
    writer.name("webViewRedirectLinksConfiguration")
    discoveryWebViewRedirectLinksConfigurationAdapter.toJson(writer,
        data.webViewRedirectLinksConfiguration)
    writer.endObject()
  }
}
