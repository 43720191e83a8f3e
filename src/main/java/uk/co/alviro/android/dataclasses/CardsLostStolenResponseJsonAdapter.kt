/*
 * Reads and writes a CardsLostStolenResponse as a JSON object with a status string and a data
 * array, and both keys are required. Each array element is handled by the list adapter, which
 * Moshi resolves for List<CardsLostStolen> and which relies on an adapter for the element type.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardsLostStolenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardsLostStolenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The parameterized type keeps the element type, so Moshi can pick the adapter for
   * CardsLostStolen items inside the list.
   */
  private val listOfCardsLostStolenAdapter: JsonAdapter<List<CardsLostStolen>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardsLostStolen::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): CardsLostStolenResponse {
    reader.beginObject()
    var status: String? = null
    var data: List<CardsLostStolen>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // Unlike the optional card fields, a null data array is rejected, while an empty array []
        // is accepted and yields an empty list.
        1 -> data = listOfCardsLostStolenAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is missing, missingProperty throws only after the whole object has been
    // consumed.
    return CardsLostStolenResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CardsLostStolenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("data")
    listOfCardsLostStolenAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 for the prefix, 23 for CardsLostStolenResponse and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("CardsLostStolenResponse").append(')')
  }
}
