/*
 * Reads and writes ErrorEngagementAttribute.ErrorDescription as a JSON object with the string keys
 * "contextId" and "message", both handled by one shared String adapter. Neither field has a
 * default, so parsing calls the constructor directly without a mask.
 */
package uk.co.alviro.creditcard.chat.unauthenticated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ErrorEngagementAttribute_ErrorDescriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorEngagementAttribute.ErrorDescription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contextId", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contextId")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ErrorEngagementAttribute.ErrorDescription").append(')')
      }

  /**
   * An explicit null value fails at once, but a missing key fails only after endObject. Unknown
   * keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ErrorEngagementAttribute.ErrorDescription {
    var contextId: String? = null
    var message: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ContextId cannot be null
          contextId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contextId", "contextId",
              reader)
        }
        1 -> {
          // Message cannot be null
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"contextId":"c1"} parses fully, then throws missingProperty for "message"
    // here.
    return ErrorEngagementAttribute.ErrorDescription(
          contextId = contextId ?: throw Util.missingProperty("contextId", "contextId", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader)
      )
  }

  /**
   * A null value is rejected instead of being written as JSON null, and both keys are always
   * written in this fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: ErrorEngagementAttribute.ErrorDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contextId")
    stringAdapter.toJson(writer, value_.contextId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
