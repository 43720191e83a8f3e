/*
 * Converts CardsLostStolen to and from a JSON object. fromJson walks the object's keys, matches
 * each against the options table and hands the value to a string or Boolean sub-adapter taken from
 * the Moshi instance at construction. It builds the data class only after the object closes.
 * toJson writes all seven keys back in one fixed order through the same sub-adapters.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardsLostStolenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardsLostStolen>() {
  /**
   * The order here fixes the indices selectName returns, so "id" is 0 and "isPrimary" is 6;
   * reordering these names without changing the when branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "lastFourCardNumbers", "embossedName1", "embossedName2", "isNew", "canBeReported",
      "isPrimary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastFourCardNumbers")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNew")

  override fun fromJson(reader: JsonReader): CardsLostStolen {
    reader.beginObject()
    // Locals start null, so a key absent from the JSON leaves its field null, and a key that
    // appears twice keeps its last value.
    var cardId: String? = null
    var lastFourCardNumbers: String? = null
    var embossedName1: String? = null
    var embossedName2: String? = null
    var isNew: Boolean? = null
    var canBeReported: Boolean? = null
    var isPrimary: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the only required key: an explicit JSON null throws here, while an absent id is
        // caught after the loop by missingProperty.
        0 -> cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "id",
            reader)
        1 -> lastFourCardNumbers = nullableStringAdapter.fromJson(reader)
        2 -> embossedName1 = nullableStringAdapter.fromJson(reader)
        3 -> embossedName2 = nullableStringAdapter.fromJson(reader)
        4 -> isNew = nullableBooleanAdapter.fromJson(reader)
        5 -> canBeReported = nullableBooleanAdapter.fromJson(reader)
        6 -> isPrimary = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped after its name so the reader lands on the next key, and an
          // unknown nested object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardsLostStolen(
        cardId = cardId ?: throw Util.missingProperty("cardId", "id", reader),
        lastFourCardNumbers = lastFourCardNumbers,
        embossedName1 = embossedName1,
        embossedName2 = embossedName2,
        isNew = isNew,
        canBeReported = canBeReported,
        isPrimary = isPrimary
    )
  }

  /**
   * Keys are written in the same order as the options table, and a null value is rejected here
   * rather than written.
   */
  override fun toJson(writer: JsonWriter, value: CardsLostStolen?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.cardId)
    writer.name("lastFourCardNumbers")
    nullableStringAdapter.toJson(writer, value.lastFourCardNumbers)
    writer.name("embossedName1")
    nullableStringAdapter.toJson(writer, value.embossedName1)
    writer.name("embossedName2")
    nullableStringAdapter.toJson(writer, value.embossedName2)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value.isNew)
    writer.name("canBeReported")
    nullableBooleanAdapter.toJson(writer, value.canBeReported)
    writer.name("isPrimary")
    nullableBooleanAdapter.toJson(writer, value.isPrimary)
    writer.endObject()
  }

  /**
   * A capacity of 37 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 15
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("CardsLostStolen").append(')')
  }
}
