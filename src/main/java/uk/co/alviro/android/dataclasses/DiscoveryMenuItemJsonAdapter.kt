/*
 * Converts a DiscoveryMenuItem to and from a JSON object with six keys. Adapters for strings,
 * ints, string lists and nested item lists are fetched once from Moshi when the adapter is built.
 * fromJson collects values into nullable locals and builds the item only after the object closes;
 * toJson writes every key in a fixed order. Each element of childElements is itself a
 * DiscoveryMenuItem object, so nested menus are read and written through the list adapter element
 * by element.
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
 * data class DiscoveryMenuItem(
 *   val key: String,
 *   val displayName: String,
 *   val link: String,
 *   val position: Int,
 *   val entitlements: List<String>,
 *   val childElements: List<DiscoveryMenuItem>?
 * )
 * ```
 */
@Suppress("unused")
internal class DiscoveryMenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryMenuItem>() {
  /**
   * The index in this list is what selectName returns, so the when branches 0 to 5 depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "displayName", "link",
      "position", "entitlements", "childElements")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * This adapter is looked up by the primitive int type, so position is read as a JSON number. The
   * local below is Int? only to record whether the key was seen.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "position")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "entitlements")

  /**
   * Unlike the other fields, this list is typed nullable, because childElements may be null.
   */
  private val nullableListOfDiscoveryMenuItemAdapter: JsonAdapter<List<DiscoveryMenuItem>?> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, DiscoveryMenuItem::class.java), emptySet(), "childElements")

  override fun fromJson(reader: JsonReader): DiscoveryMenuItem {
    reader.beginObject()
    var key: String? = null
    var displayName: String? = null
    var link: String? = null
    var position: Int? = null
    var entitlements: List<String>? = null
    var childElements: List<DiscoveryMenuItem>? = null
    // As in the configuration adapter, a repeated key keeps the last value, and an unknown key is
    // skipped together with its value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("key", "key", reader)
        1 -> displayName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("displayName",
            "displayName", reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("link", "link", reader)
        3 -> position = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("position", "position", reader)
        4 ->
          entitlements = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("entitlements",
            "entitlements", reader)
        // There is no null check here: an explicit null and an absent key both leave childElements
        // null, which the constructor accepts.
        5 -> childElements = nullableListOfDiscoveryMenuItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The five required fields are checked for absence only here. A missing key throws
    // missingProperty naming that field, after the whole object has been consumed.
    return DiscoveryMenuItem(
        key = key ?: throw JsonErrors.missingProperty("key", "key", reader),
        displayName = displayName ?: throw JsonErrors.missingProperty("displayName", "displayName", reader),
        link = link ?: throw JsonErrors.missingProperty("link", "link", reader),
        position = position ?: throw JsonErrors.missingProperty("position", "position", reader),
        entitlements = entitlements ?: throw JsonErrors.missingProperty("entitlements", "entitlements", reader),
        childElements = childElements
    )
  }

  override fun toJson(writer: JsonWriter, value_: DiscoveryMenuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("entitlements")
    listOfStringAdapter.toJson(writer, value_.entitlements)
    writer.name("childElements")
    nullableListOfDiscoveryMenuItemAdapter.toJson(writer, value_.childElements)
    writer.endObject()
  }

  /**
   * The capacity of 39 matches the result's length: 21 prefix characters, 17 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(39)
      .append("GeneratedJsonAdapter(").append("DiscoveryMenuItem").append(')').toString()
}
