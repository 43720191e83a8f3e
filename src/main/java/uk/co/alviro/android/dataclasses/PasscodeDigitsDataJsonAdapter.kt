/*
 * Converts PasscodeDigitsData to and from a JSON object with three fields: a string, an int and an
 * int array, each through its own Moshi adapter. fromJson collects values into nullable locals in
 * whatever order the names arrive and skips unknown names. It builds the object only after
 * endObject, so an absent field fails there, while toJson writes the fields in declaration order.
 * Moshi finds this adapter for PasscodeDigitsData through the @JsonClass annotation on that class.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasscodeDigitsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasscodeDigitsData>() {
  /**
   * Option positions 0, 1 and 2 are the when branch numbers in fromJson, so reordering one list
   * requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("passcodeIndexesKey",
      "passcodeLength", "requiredPasscodeIndexes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "passcodeIndexesKey")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "passcodeLength")

  /**
   * IntArray maps to a JSON array of numbers, for example [1, 3, 5].
   */
  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "requiredPasscodeIndexes")

  override fun fromJson(reader: JsonReader): PasscodeDigitsData {
    var passcodeIndexesKey: String? = null
    var passcodeLength: Int? = null
    var requiredPasscodeIndexes: IntArray? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> passcodeIndexesKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passcodeIndexesKey", "passcodeIndexesKey", reader)
        1 -> passcodeLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcodeLength",
            "passcodeLength", reader)
        // An explicit JSON null for any field is rejected here, before the missing-field checks at
        // the end.
        2 -> requiredPasscodeIndexes = intArrayAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requiredPasscodeIndexes", "requiredPasscodeIndexes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PasscodeDigitsData(
        passcodeIndexesKey = passcodeIndexesKey ?: throw Util.missingProperty("passcodeIndexesKey",
            "passcodeIndexesKey", reader),
        passcodeLength = passcodeLength ?: throw Util.missingProperty("passcodeLength",
            "passcodeLength", reader),
        requiredPasscodeIndexes = requiredPasscodeIndexes ?: throw
            Util.missingProperty("requiredPasscodeIndexes", "requiredPasscodeIndexes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: PasscodeDigitsData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passcodeIndexesKey")
    stringAdapter.toJson(writer, data.passcodeIndexesKey)
    writer.name("passcodeLength")
    intAdapter.toJson(writer, data.passcodeLength)
    writer.name("requiredPasscodeIndexes")
    intArrayAdapter.toJson(writer, data.requiredPasscodeIndexes)
    writer.endObject()
  }

  /**
   * 40 = 21 prefix characters + 18 for the class name + 1 bracket.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PasscodeDigitsData").append(')')
  }
}
