/*
 * Converts Address values to and from JSON objects with six string fields, using one Moshi string
 * adapter that accepts null for every field. fromJson reads names in any order, matches each
 * against the options table by index, skips unknown names, and builds an Address from what it
 * found. A missing key or a JSON null both leave that field null, and a repeated key keeps its
 * last value. toJson writes the same six names in a fixed order and refuses a null Address.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  /**
   * Names are matched by position, line1 as 0 through description as 5, and these indices must
   * stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "line1",
      "city",
      "countryCode",
      "state",
      "postalCode",
      "description")

  /**
   * Adapter for 'line1'
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "line1")


  override fun fromJson(reader: JsonReader): Address {
    reader.beginObject()
    var line1: String? = null
    var city: String? = null
    var countryCode: String? = null
    var state: String? = null
    var postalCode: String? = null
    var description: String? = null

    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> line1 = nullableStringAdapter.fromJson(reader)
        1 -> city = nullableStringAdapter.fromJson(reader)
        2 -> countryCode = nullableStringAdapter.fromJson(reader)
        3 -> state = nullableStringAdapter.fromJson(reader)
        4 -> postalCode = nullableStringAdapter.fromJson(reader)
        5 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, and a nested object or
          // array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Address(
        line1 = line1,
        city = city,
        countryCode = countryCode,
        state = state,
        postalCode = postalCode,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, address: Address?) {
    if (address == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("line1")
    nullableStringAdapter.toJson(writer, address.line1)

    writer.name("city")
    nullableStringAdapter.toJson(writer, address.city)

    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, address.countryCode)

    writer.name("state")
    nullableStringAdapter.toJson(writer, address.state)

    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, address.postalCode)

    writer.name("description")
    nullableStringAdapter.toJson(writer, address.description)

    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 29 is the exact length: 21 for the prefix, 7 for Address and 1 for the closing
    // parenthesis.
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')')
    }
  }
}
