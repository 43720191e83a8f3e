/*
 * Converts OtpResponseBody to and from a JSON object with two Session fields, using one shared
 * Session adapter for both. fromJson matches each key by its position in options and keeps each
 * value in a nullable local. It builds the body only when both values are present. toJson writes
 * the two keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import uk.co.alviro.auth.sessionrepository.Session

class OtpResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OtpResponseBody>() {
  /**
   * The index order here sets the when branches in fromJson: 0 is boundToken and 1 is
   * partBoundToken.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("boundToken", "partBoundToken")

  private val sessionAdapter: JsonAdapter<Session> = moshi.adapter(Session::class.java, emptySet(),
      "boundToken")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OtpResponseBody").append(')') }

  override fun fromJson(reader: JsonReader): OtpResponseBody {
    var boundToken: Session? = null
    var partBoundToken: Session? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either key throws at once. A key that never appears throws missingProperty
      // after the object ends. If a key repeats, its last value is kept.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val item = sessionAdapter.fromJson(reader)
          if (item == null){
            throw JsonErrors.unexpectedNull("boundToken", "boundToken", reader)
          }else{
                boundToken = item
          }
        }
        1 -> {
          partBoundToken = sessionAdapter.fromJson(reader)
          partBoundToken
              ?: throw JsonErrors.unexpectedNull("partBoundToken", "partBoundToken", reader)
        }
      }
    }
    reader.endObject()
    return OtpResponseBody(
        boundToken = boundToken
            ?: throw JsonErrors.missingProperty("boundToken", "boundToken", reader),
        partBoundToken = partBoundToken
            ?: throw JsonErrors.missingProperty("partBoundToken", "partBoundToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OtpResponseBody?) {
    // Null input is refused, so callers that need nullable output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("boundToken")
    sessionAdapter.toJson(writer, value_.boundToken)
    writer.name("partBoundToken")
    sessionAdapter.toJson(writer, value_.partBoundToken)
    writer.endObject()
  }
}
