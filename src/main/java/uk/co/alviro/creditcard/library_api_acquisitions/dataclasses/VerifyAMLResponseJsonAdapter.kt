/*
 * Converts VerifyAMLResponse to and from JSON objects with Moshi. The constructor obtains the
 * delegate adapters for the two enum types from the supplied Moshi once. fromJson and toJson both
 * reuse those adapters, and fromJson also uses the options table of field names. Reading accepts
 * keys in any order and skips unknown ones. It requires only that state is present and non-null.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class VerifyAMLResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyAMLResponse>() {
  /**
   * Index order matters: selectName returns 0 for state, 1 for subState and -1 for any other key,
   * matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "subState")

  private val verifyOTPResponseStateAdapter: JsonAdapter<VerifyOTPResponseState> =
      moshi.adapter(VerifyOTPResponseState::class.java, emptySet(), "state")

  private val nullableVerifyOTPResponseSubStateAdapter:
      JsonAdapter<VerifyOTPResponseSubState?> = moshi.adapter(VerifyOTPResponseSubState::class.java,
      emptySet(), "subState")

  /**
   * The capacity of 39 is the exact length of the result: 21 for the prefix, 17 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VerifyAMLResponse").append(')') }

  override fun fromJson(reader: JsonReader): VerifyAMLResponse {
    var state: VerifyOTPResponseState? = null
    var subState: VerifyOTPResponseSubState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             state = verifyOTPResponseStateAdapter.fromJson(reader)
            // A JSON null for state fails here, while a missing state key fails only when the
            // object is built below.
            if (state == null) {
                throw Util.unexpectedNull("state", "state", reader)
            }
        }
        // subState stays null both when its key is absent and when its value is a JSON null.
        1 -> subState = nullableVerifyOTPResponseSubStateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyAMLResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        subState = subState
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyAMLResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    verifyOTPResponseStateAdapter.toJson(writer, value_.state)
    writer.name("subState")
    nullableVerifyOTPResponseSubStateAdapter.toJson(writer, value_.subState)
    writer.endObject()
  }
}
