/*
 * Converts BoardingResponseData to and from a JSON object with four keys, handling each value with
 * an adapter from the given Moshi. fromJson gathers the fields into locals and a bit mask. It then
 * calls the plain constructor when didHaveLoginTokens was present, and otherwise a cached,
 * reflectively found constructor that fills in defaults.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BoardingResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<BoardingResponseData>() {

  /**
   * Positions in this list are the case numbers that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "subState", "aer",
      "didHaveLoginTokens")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subState")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "aer")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didHaveLoginTokens")

  @Volatile
  private var constructorRef: Constructor<BoardingResponseData>? = null

  override fun fromJson(reader: JsonReader): BoardingResponseData {
    // Starts with every bit set; bit 3, for the fourth parameter, is cleared when
    // didHaveLoginTokens is read.
    var result0 = -1
    var result1: String? = null
    var result2: String? = null
    var result3: Float? = null
    var result4 = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for state throws here, while an absent state throws only after endObject.
        0 -> result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        1 -> result2 = nullableStringAdapter.fromJson(reader)
        2 -> result3 = nullableFloatAdapter.fromJson(reader)
        3 -> {
          result4 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didHaveLoginTokens", "didHaveLoginTokens", reader)
          result0 = result0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared is 0xFFFFFFF7, so this holds only when didHaveLoginTokens was read and
    // no default is needed.
    if (result0 == 0xFFFFFFF7.toInt()) {
      return BoardingResponseData(
          state = result1 ?: throw Util.missingProperty("state", "state", reader),
          subState = result2,
          aer = result3,
          didHaveLoginTokens = result4
      )
    }
    // When the key is absent, result0 stays -1, so this constructor uses the parameter's default
    // in place of the false placeholder in result4; the trailing null fills the marker slot.
    val constructorRef = this.constructorRef ?:
        BoardingResponseData::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Float::class.javaObjectType, Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructorRef.newInstance(
        result1 ?: throw Util.missingProperty("state", "state", reader),
        result2,
        result3,
        result4,
        result0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BoardingResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("subState")
    nullableStringAdapter.toJson(writer, value.subState)
    writer.name("aer")
    nullableFloatAdapter.toJson(writer, value.aer)
    writer.name("didHaveLoginTokens")
    booleanAdapter.toJson(writer, value.didHaveLoginTokens)
    writer.endObject()
  }

  /**
   * The capacity of 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("BoardingResponseData").append(')')
  }
}
