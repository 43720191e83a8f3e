/*
 * Converts GetInboxMessagesResponse to and from JSON with Moshi. Reading matches each key against
 * a status/data option table. status is decoded with a String adapter and data with a list adapter
 * that Moshi builds for InboxMessages elements. Unknown keys are skipped, and absent or null
 * fields throw through Util. Writing emits status and then the list.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class GetInboxMessagesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetInboxMessagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  /**
   * newParameterizedType describes List<InboxMessages>, which lets Moshi find the element adapter.
   * A plain List class would lose the element type.
   */
  private val listOfInboxMessagesAdapter: JsonAdapter<List<InboxMessages>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InboxMessages::class.java), emptySet(),
      "data")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetInboxMessagesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetInboxMessagesResponse {
      var status: String? = null
      var data: List<InboxMessages>? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // A null status in the JSON fails here, at once, instead of at construction.
              0 -> status =
                  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                      reader)
              // An empty JSON array is accepted and gives an empty list. Only null or a missing
              // key fails.
              1 -> data = listOfInboxMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                  "data", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Reaching this point with null means the key was absent, since explicit nulls threw
      // earlier.
      return GetInboxMessagesResponse(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: GetInboxMessagesResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("status")
      stringAdapter.toJson(writer, value_.status)
      writer.name("data")
      listOfInboxMessagesAdapter.toJson(writer, value_.data)
      writer.endObject()
  }
}
