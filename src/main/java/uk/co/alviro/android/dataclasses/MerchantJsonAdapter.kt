/*
 * Reads and writes Merchant JSON through Moshi and treats all five fields as optional. fromJson
 * matches each name against the options table by index and keeps the last value seen for a
 * repeated key. It skips unknown keys and leaves any absent or null field as null, so an empty
 * object yields a Merchant with every field null. toJson always writes all five names, emitting
 * JSON nulls for null fields, and throws on a null Merchant.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@Suppress("KDocMissingDocumentation", "DEPRECATION_ERROR")
public class MerchantJsonAdapter(moshi: Moshi) : JsonAdapter<Merchant>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "name", "logoUrl", "address", "coordinates")

  /**
   * One nullable String adapter is shared by url, name and logoUrl for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "url")

  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter<Address?>(Address::class.java, emptySet(), "address")

  private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
      moshi.adapter<Coordinates?>(Coordinates::class.java, emptySet(), "coordinates")

  override fun fromJson(reader: JsonReader): Merchant {
    var url: String? = null
    var name: String? = null
    var logoUrl: String? = null
    var address: Address? = null
    var coordinates: Coordinates? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 url, 1 name, 2 logoUrl, 3 address, 4 coordinates.
      // Reordering options without these branches would assign values to the wrong fields.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> logoUrl = nullableStringAdapter.fromJson(reader)
        3 -> address = nullableAddressAdapter.fromJson(reader)
        4 -> coordinates = nullableCoordinatesAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No field is checked for presence, so a missing key and an explicit null give the same
    // result.
    return Merchant(
        url = url,
        name = name,
        logoUrl = logoUrl,
        address = address,
        coordinates = coordinates
    )
  }

  override fun toJson(writer: JsonWriter, value: Merchant?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still written by name, so the output always has the same five keys.
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value.logoUrl)
    writer.name("address")
    nullableAddressAdapter.toJson(writer, value.address)
    writer.name("coordinates")
    nullableCoordinatesAdapter.toJson(writer, value.coordinates)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Merchant").append(')')
  }
}
