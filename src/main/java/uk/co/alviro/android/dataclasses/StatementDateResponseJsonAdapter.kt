/*
 * Converts StatementDateResponse to and from a JSON object with the keys status and data, passing
 * each value to an adapter obtained from the Moshi instance given to the constructor. Reading
 * fills nullable locals in any key order and builds the response only after the object ends.
 * Writing emits both keys in fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class StatementDateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatementDateResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val listOfStatementDateAdapter: JsonAdapter<List<StatementDate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatementDate::class.java), emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(StatementDateResponse)"

  override fun fromJson(reader: JsonReader): StatementDateResponse {
    var status: String? = null
    var data: List<StatementDate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 for status, 1 for data) or -1 for an
      // unknown key, which is skipped with its value; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status",
            "status", reader)
        1 -> data = listOfStatementDateAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_",
            "data", reader)
      }
    }
    reader.endObject()
    // An explicit JSON null has already failed during the read above, while a key that never
    // appeared fails here as a missing property.
    return StatementDateResponse(
        status = status ?: throw MoshiUtil.missingProperty("status", "status", reader),
        data = data ?: throw MoshiUtil.missingProperty("data_","data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: StatementDateResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, response.status)
    writer.name("data")
    listOfStatementDateAdapter.toJson(writer, response.data)
    writer.endObject()
  }
}
