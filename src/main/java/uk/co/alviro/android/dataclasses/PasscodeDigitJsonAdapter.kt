/*
 * Reads and writes PasscodeDigit as a JSON object with integer fields key and value, and one Int
 * adapter serves both. Names may arrive in any order and unknown ones are skipped. Both fields
 * must be present and non-null, otherwise Moshi's Util builds an error that names the JSON path.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasscodeDigitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasscodeDigit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * Int::class.java is the primitive int type, so Moshi returns its built-in int adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "key")

  override fun fromJson(reader: JsonReader): PasscodeDigit {
    var key: Int? = null
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PasscodeDigit(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Output always puts key before value, whatever order the input had.
   */
  override fun toJson(writer: JsonWriter, digit: PasscodeDigit?) {
    if (digit == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    intAdapter.toJson(writer, digit.key)
    writer.name("value")
    intAdapter.toJson(writer, digit.value)
    writer.endObject()
  }

  /**
   * 35 = 21-character prefix + 13-character class name + closing bracket.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PasscodeDigit").append(')')
  }
}
