/*
 * Maps SetUpDirectDebitRequest to and from a JSON object with the single key setUpDirectDebitData.
 * Its value goes to the SetUpDirectDebitData adapter taken from the Moshi instance. fromJson
 * ignores any other key and fails if this key is absent or null, and toJson writes only this key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUpDirectDebitRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetUpDirectDebitRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("setUpDirectDebitData")

  private val setUpDirectDebitDataAdapter: JsonAdapter<SetUpDirectDebitData> =
      moshi.adapter(SetUpDirectDebitData::class.java, emptySet(), "setUpDirectDebitData")

  override fun fromJson(reader: JsonReader): SetUpDirectDebitRequest {
    reader.beginObject()
    var setUpDirectDebitData: SetUpDirectDebitData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The delegate parses the nested object in full, so that object's own missing or null keys
        // also fail here.
        0 -> setUpDirectDebitData = setUpDirectDebitDataAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("setUpDirectDebitData", "setUpDirectDebitData",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so an empty object {} fails here with a
    // missing-property error.
    return SetUpDirectDebitRequest(
        setUpDirectDebitData = setUpDirectDebitData ?: throw Util.missingProperty("setUpDirectDebitData", "setUpDirectDebitData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetUpDirectDebitRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("setUpDirectDebitData")
    setUpDirectDebitDataAdapter.toJson(writer, value_.setUpDirectDebitData)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 for the prefix, 23 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("SetUpDirectDebitRequest").append(')') }
}
