/*
 * Converts AlveRioScoreReasonCodes to and from a JSON object with the keys code, positive and
 * message. When reading, all three keys must be present and non-null. fromJson walks the object
 * once and collects each value into a local, then builds the object. toJson writes the three
 * fields back in a fixed order. The string and boolean adapters are taken from the Moshi instance
 * once, at construction, and both directions use them.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AlveRioScoreReasonCodesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlveRioScoreReasonCodes>() {
  /**
   * selectName returns a key's position in this list, so the branch indexes 0, 1 and 2 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "positive", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "positive")

  override fun fromJson(reader: JsonReader): AlveRioScoreReasonCodes {
    var code: String? = null
    var positive: Boolean? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins. An explicit JSON
      // null fails at once, naming the field, rather than later as a missing property.
      when (reader.selectName(options)) {
        0 -> {
            code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                reader)
        }
        1 -> {
            positive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positive",
                "positive", reader)
        }
        2 -> {
            message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object has been read. For example,
    // {"code":"A1","positive":true} reaches here with message still null, so it throws a
    // missing-property error for message.
    return AlveRioScoreReasonCodes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        positive = positive ?: throw Util.missingProperty("positive", "positive", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AlveRioScoreReasonCodes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("positive")
    booleanAdapter.toJson(writer, value.positive)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("AlveRioScoreReasonCodes").append(')')
  }
}
