/*
 * Maps the top-level data object of UpdateMessageMutation to UpdateMessageMutation.Data and back.
 * Its one required updateMessage field is delegated to IdAdapter inside obj(), and IdAdapter then
 * reads the id of that object.
 */
package app.graphql.adapter

import app.graphql.UpdateMessageMutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

// @formatter:off
object UpdateMessageAdapter : Adapter<UpdateMessageMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "updateMessage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMessageMutation.Data {
    var _updateMessage: UpdateMessageMutation.UpdateMessage? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _updateMessage = IdAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without updateMessage leaves the local null, and the !! throws
    // NullPointerException. Because updateMessage has no nullable() wrapper, the nested object
    // must be present.
    return UpdateMessageMutation.Data(
      updateMessage = _updateMessage!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMessageMutation.Data) {
    writer.name("updateMessage")
    IdAdapter.obj().toJson(writer, customScalarAdapters, value.updateMessage)
  }
}
