/*
 * Converts DiscoveryMenuConfiguration to and from a JSON object with the keys baseUrl and
 * menuItems. The field adapters are looked up once from the Moshi instance when the adapter is
 * built, then reused. fromJson streams the object's keys into local variables and builds the class
 * only after the closing brace. toJson writes both keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

/**
 * ```
 * data class DiscoveryMenuConfiguration(
 *   val baseUrl: String,
 *   val menuItems: List<DiscoveryMenuItem>
 * )
 * ```
 */
@Suppress("unused")
internal class DiscoveryMenuConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryMenuConfiguration>() {
  /**
   * Key order matters here: selectName returns 0 for baseUrl and 1 for menuItems, and the when
   * branches in fromJson rely on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "menuItems")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "baseUrl")

  private val listOfDiscoveryMenuItemAdapter: JsonAdapter<List<DiscoveryMenuItem>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java,
      DiscoveryMenuItem::class.java), emptySet(),
          "menuItems")

  override fun fromJson(reader: JsonReader): DiscoveryMenuConfiguration {
    reader.beginObject()
    var baseUrl: String? = null
    var menuItems: List<DiscoveryMenuItem>? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins. An explicit JSON
    // null for either key throws at once.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> baseUrl = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("baseUrl", "baseUrl", reader)
        1 -> menuItems =
          listOfDiscoveryMenuItemAdapter.fromJson(
          reader) ?: throw JsonErrors.unexpectedNull(
              "menuItems", "menuItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after the whole object has been read, so a missing key fails
    // with missingProperty rather than unexpectedNull.
    return DiscoveryMenuConfiguration(
        baseUrl = baseUrl ?: throw JsonErrors.missingProperty("baseUrl", "baseUrl", reader),
        menuItems = menuItems ?: throw JsonErrors.missingProperty("menuItems", "menuItems", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DiscoveryMenuConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value_.baseUrl)
    writer.name("menuItems")
    listOfDiscoveryMenuItemAdapter.toJson(writer, value_.menuItems)
    writer.endObject()
  }

  /**
   * The capacity of 48 is the exact length of the result: 21 characters for the prefix, 26 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(48)
      .append("GeneratedJsonAdapter(").append("DiscoveryMenuConfiguration").append(')').toString()
}
