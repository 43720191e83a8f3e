/*
 * Converts the updateMessage result of UpdateMessageMutation to
 * UpdateMessageMutation.UpdateMessage and back. That result is an object with one required string,
 * id. UpdateMessageAdapter reaches this adapter through obj().
 */
package app.graphql.adapter

import app.graphql.UpdateMessageMutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

// @formatter:off
object IdAdapter : Adapter<UpdateMessageMutation.UpdateMessage> {
  private val RESPONSE_NAMES = listOf(
    "id"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMessageMutation.UpdateMessage {
    var _id: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! turns a response without an id field into a NullPointerException instead of an
    // UpdateMessage with no id.
    return UpdateMessageMutation.UpdateMessage(
      id = _id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMessageMutation.UpdateMessage) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
