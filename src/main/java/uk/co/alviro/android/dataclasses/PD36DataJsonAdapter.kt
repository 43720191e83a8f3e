/*
 * Maps PD36Data to and from a JSON object with the keys on, date and cureDate. fromJson reads the
 * object once and sends each known key, by its index in options, into a nullable local. It skips
 * unknown keys along with their values. After endObject it requires all three values. toJson
 * writes the keys in the same fixed order, using one string adapter for both dates.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class PD36DataJsonAdapter(moshi: Moshi) : JsonAdapter<PD36Data>() {
  /**
   * Positions 0, 1 and 2 map to the when branches below. Reordering these names without changing
   * the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("on",
      "date", "cureDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "on")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PD36Data").append(')') }

  override fun fromJson(reader: JsonReader): PD36Data {
    var on: Boolean? = null
    var date: String? = null
    var cureDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, an object with on, date and an extra key skips the extra key, then fails with
      // missingProperty for cureDate. An explicit null value fails earlier, with unexpectedNull.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          on = booleanAdapter.fromJson(reader)
          on ?: throw JsonErrors.unexpectedNull("on", "on", reader)
        }
        1 -> {
          date = stringAdapter.fromJson(reader)
          date ?: throw JsonErrors.unexpectedNull("date", "date", reader)
        }
        2 -> {
          cureDate = stringAdapter.fromJson(reader)
          cureDate ?: throw JsonErrors.unexpectedNull("cureDate", "cureDate", reader)
        }
      }
    }
    reader.endObject()
    return PD36Data(
        on = on ?: throw JsonErrors.missingProperty("on", "on", reader),
        date = date ?: throw JsonErrors.missingProperty("date", "date", reader),
        cureDate = cureDate ?: throw JsonErrors.missingProperty("cureDate", "cureDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PD36Data?) {
    // Null input is refused; wrap the adapter with nullSafe to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("on")
    booleanAdapter.toJson(writer, value_.on)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("cureDate")
    stringAdapter.toJson(writer, value_.cureDate)
    writer.endObject()
  }
}
