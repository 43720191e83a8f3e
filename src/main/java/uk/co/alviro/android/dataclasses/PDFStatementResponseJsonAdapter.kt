/*
 * Converts a PDFStatementResponse to and from a JSON object with two string fields, status and
 * data, and one String adapter serves both. Reading collects values in any key order and builds
 * the object only after the closing brace, so a missing field fails there; writing always emits
 * status and then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PDFStatementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PDFStatementResponse>() {
  /**
   * Positions here are the when branch numbers in fromJson (status 0, data 1), so the two must be
   * reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): PDFStatementResponse {
    var status: String? = null
    var data_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected rather than stored, and a repeated key overwrites the earlier
        // value.
        0 -> status = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        1 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PDFStatementResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: PDFStatementResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, response.status)
    writer.name("data")
    stringAdapter.toJson(writer, response.data)
    writer.endObject()
  }

  /**
   * The capacity of 42 is the exact length: 21 characters of prefix, 20 of class name and 1
   * bracket.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PDFStatementResponse").append(')')
  }
}
