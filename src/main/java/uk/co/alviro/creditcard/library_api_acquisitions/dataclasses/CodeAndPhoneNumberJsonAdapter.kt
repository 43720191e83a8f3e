/*
 * Converts CodeAndPhoneNumber to and from a JSON object with the keys passcode and mobileNumber,
 * reading and writing both through one non-null String adapter from the given Moshi. fromJson
 * skips unknown keys, collects the two values and builds the object once the reader has closed it.
 * toJson writes the two keys in that order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CodeAndPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<CodeAndPhoneNumber>() {

  private val options: JsonReader.Options = JsonReader.Options.of("passcode", "mobileNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "passcode")

  override fun fromJson(reader: JsonReader): CodeAndPhoneNumber {
    var result0: String? = null
    var result1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Case 0 is passcode and case 1 is mobileNumber, following the order in options; -1 is any
      // other key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcode", "passcode", reader)
        1 -> result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileNumber", "mobileNumber", reader)
      }
    }
    reader.endObject()
    // A key that is present but null fails earlier as unexpectedNull; a key that is absent fails
    // here as missingProperty.
    return CodeAndPhoneNumber(
        passcode = result0 ?: throw Util.missingProperty("passcode", "passcode", reader),
        mobileNumber = result1 ?: throw Util.missingProperty("mobileNumber", "mobileNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CodeAndPhoneNumber?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passcode")
    stringAdapter.toJson(writer, value.passcode)
    writer.name("mobileNumber")
    stringAdapter.toJson(writer, value.mobileNumber)
    writer.endObject()
  }

  /**
   * 40 is the exact length of the built text.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CodeAndPhoneNumber").append(')')
  }
}
