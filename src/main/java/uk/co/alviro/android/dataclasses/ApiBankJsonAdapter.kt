/*
 * Converts ApiBank values to and from JSON objects with seven fields. It uses four Moshi adapters:
 * one for plain strings, one for int, one for a list of strings and one for a string that may be
 * null, which serves source. fromJson reads the object's names in any order, matches each by index
 * against the options table and skips unknown names. Each required field is checked for a JSON
 * null when it is read and for absence after the object closes, so only source may be null or
 * missing. toJson writes all seven names in declaration order and refuses a null ApiBank.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiBankJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBank>() {
  /**
   * Indices run from id as 0 to source as 6 and must match the when branches in fromJson;
   * reordering this list alone would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "logo",
      "popularity",
      "supportedCurrencies",
      "country",
      "source")

  /**
   * Adapter for 'id'
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Adapter for 'popularity'
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "popularity")

  /**
   * Adapter for 'supportedCurrencies'
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "supportedCurrencies")

  /**
   * Adapter for 'source'
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "source")


  override fun fromJson(reader: JsonReader): ApiBank {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var logo: String? = null
    var popularity: Int? = null
    var supportedCurrencies: List<String>? = null
    var country: String? = null
    var source: String? = null

    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }

        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }

        }
        2 -> {
          logo = stringAdapter.fromJson(reader)
          if (logo == null) {
            throw Util.unexpectedNull("logo", "logo", reader)
          }

        }
        3 -> {
          popularity = intAdapter.fromJson(reader)
          if (popularity == null) {
            throw Util.unexpectedNull("popularity", "popularity", reader)
          }

        }
        4 -> {
          // The adapter is built from a parameterized List<String> type, so the elements are read
          // as strings; a null list is rejected, while an empty JSON array passes the check.
          supportedCurrencies = listOfStringAdapter.fromJson(reader)
          if (supportedCurrencies == null) {
            throw Util.unexpectedNull("supportedCurrencies", "supportedCurrencies", reader)
          }

        }
        5 -> {
          country = stringAdapter.fromJson(reader)
          if (country == null) {
            throw Util.unexpectedNull("country", "country", reader)
          }

        }
        // source is stored as read, so a JSON null and an absent key both give null, and no check
        // follows.
        6 -> source = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown value, including any nested object or array, so the loop resumes
          // at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example:
    // {"id":"a","name":"b","logo":"c","popularity":1,"supportedCurrencies":[],"country":"d"}
    // builds a bank whose source is null, while dropping "country" from it throws missingProperty
    // here.
    return ApiBank(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
        popularity = popularity ?: throw Util.missingProperty("popularity", "popularity", reader),
        supportedCurrencies = supportedCurrencies ?: throw Util.missingProperty("supportedCurrencies", "supportedCurrencies", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        source = source
    )
  }

  override fun toJson(writer: JsonWriter, bank: ApiBank?) {
    if (bank == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, bank.id)

    writer.name("name")
    stringAdapter.toJson(writer, bank.name)

    writer.name("logo")
    stringAdapter.toJson(writer, bank.logo)

    writer.name("popularity")
    intAdapter.toJson(writer, bank.popularity)

    writer.name("supportedCurrencies")
    listOfStringAdapter.toJson(writer, bank.supportedCurrencies)

    writer.name("country")
    stringAdapter.toJson(writer, bank.country)

    writer.name("source")
    // Whether a null source is written as "source":null or left out depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, bank.source)

    writer.endObject()
  }

  override fun toString(): String {
    // 29 is the exact length: 21 for the prefix, 7 for ApiBank and 1 for the closing parenthesis.
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiBank").append(')')
    }
  }
}
