/*
 * Converts VerifyUsernameResponse to and from a JSON object holding a status string and a nested
 * data object. Reading matches keys against a two-entry table and skips unknown keys. The nested
 * object goes to whatever VerifyUsernameResponseData adapter Moshi supplies. Both fields are
 * required, and writing emits status and then data.
 */
package uk.co.alviro.android.dataclasses

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused", "NAME_SHADOWING")
class VerifyUsernameResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<VerifyUsernameResponse>() {

  /**
   * Index 0 selects status and index 1 selects data in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  @SuppressLint("SyntheticAccessor")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Resolved through Moshi, so parsing of the nested object, including its own required-field
   * checks, happens in the adapter registered for VerifyUsernameResponseData.
   */
  @SuppressLint("SyntheticAccessor")
  private val verifyUsernameResponseDataAdapter: JsonAdapter<VerifyUsernameResponseData> =
      moshi.adapter(VerifyUsernameResponseData::class.java, emptySet(), "data")

  @SuppressLint("SyntheticAccessor")
  override fun fromJson(reader: JsonReader): VerifyUsernameResponse {
    var status: String? = null
    var data_: VerifyUsernameResponseData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Name and value are both skipped, so {"status":"ok","x":1,"data":{...}} still parses.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = this.stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> {
          data_ = this.verifyUsernameResponseDataAdapter.fromJson(reader)
          if (data_ == null) {
            // Error messages name the Kotlin property data_ alongside the JSON key data.
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
      }
    }
    reader.endObject()
    // Missing status is checked before missing data, so an empty object {} reports status.
    return VerifyUsernameResponse(status ?: throw Util.missingProperty("status", "status", reader),
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  @SuppressLint("SyntheticAccessor")
  override fun toJson(writer: JsonWriter, response: VerifyUsernameResponse?) {
    // Null input is refused; wrap with nullSafe() to write null.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.stringAdapter.toJson(writer, response.status)
    writer.name("data")
    this.verifyUsernameResponseDataAdapter.toJson(writer, response.data)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(VerifyUsernameResponse)"
  }
}
