/*
 * Converts PDFStatement to and from a JSON object with one key, statementId. fromJson skips any
 * other keys along with their values, and it fails if statementId is null or absent. toJson writes
 * only that key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class PDFStatementJsonAdapter(moshi: Moshi) : JsonAdapter<PDFStatement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statementId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statementId")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PDFStatement").append(')') }

  override fun fromJson(reader: JsonReader): PDFStatement {
    var statementId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for statementId and -1 for any other key. If statementId repeats, the
      // last value is kept.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          statementId = stringAdapter.fromJson(reader)
          statementId ?: throw JsonErrors.unexpectedNull("statementId", "statementId", reader)
        }
      }
    }
    reader.endObject()
    // An empty object reaches this point with statementId still null, so it throws
    // missingProperty.
    return PDFStatement(
        statementId = statementId ?: throw JsonErrors.missingProperty("statementId", "statementId", reader)
    )
  }

  /**
   * Null input throws rather than writing a JSON null; wrap the adapter with nullSafe to allow it.
   */
  override fun toJson(writer: JsonWriter, statement: PDFStatement?) {
    if (statement == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statementId")
    stringAdapter.toJson(writer, statement.statementId)
    writer.endObject()
  }
}
