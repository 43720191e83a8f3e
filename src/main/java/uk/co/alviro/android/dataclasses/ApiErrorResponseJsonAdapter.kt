/*
 * Converts ApiErrorResponse to and from JSON objects with "status" and "errors" keys, using a
 * String adapter and a List<Errors> adapter obtained from the Moshi instance passed in. Reading
 * accepts the keys in any order and skips unknown keys. It throws if either key is missing or
 * null. Writing emits both keys.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiErrorResponse>() {

  /**
   * Matching names against this prebuilt set lets selectName return an index: 0 for status, 1 for
   * errors, or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "errors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val listOfErrorsAdapter: JsonAdapter<List<Errors>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Errors::class.java), emptySet(),
      "errors")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiErrorResponse {
    var status: String? = null
    var errors: List<Errors>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> errors = listOfErrorsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("errors", "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys can only be detected here, after the whole object is consumed, because the loop
    // cannot know a key is absent until the object ends.
    return ApiErrorResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiErrorResponse?) {
    // Null is rejected rather than written as JSON null, so callers that need null support must
    // use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("errors")
    listOfErrorsAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
