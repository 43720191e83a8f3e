/*
 * Reads and writes PassCodeResponse as a JSON object with Moshi, delegating the two enum fields to
 * adapters obtained from the Moshi instance. fromJson collects state and subState in any order,
 * ignoring unknown names, then builds the response; toJson writes both names back.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PassCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PassCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "subState")

  private val passCodeStateAdapter: JsonAdapter<PassCodeState> =
      moshi.adapter(PassCodeState::class.java, kotlin.collections.emptySet(), "state")

  private val nullablePassCodeSubStateAdapter: JsonAdapter<PassCodeSubState?> =
      moshi.adapter(PassCodeSubState::class.java, kotlin.collections.emptySet(), "subState")

  override fun fromJson(reader: JsonReader): PassCodeResponse {
    var state: PassCodeState? = null
    var subState: PassCodeSubState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // state must be present and non-null: an explicit null fails here with unexpectedNull, and
        // an absent name fails below with missingProperty.
        0 -> state = passCodeStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        // subState may be absent or null; either way it stays null.
        1 -> subState = nullablePassCodeSubStateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PassCodeResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        subState = subState
    )
  }

  /**
   * Rejects a null response; wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PassCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    passCodeStateAdapter.toJson(writer, value.state)
    writer.name("subState")
    nullablePassCodeSubStateAdapter.toJson(writer, value.subState)
    writer.endObject()
  }

  /**
   * 38 matches the built string's length: 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("PassCodeResponse").append(')')
  }
}
