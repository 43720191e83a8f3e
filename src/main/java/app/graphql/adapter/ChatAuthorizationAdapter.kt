/*
 * Maps the top-level data object of ChatAuthorizationQuery to its Data class and back. Its one
 * required chatAuthorization field is a nested object, read and written by ChatCodeAdapter wrapped
 * in obj().
 */
package app.graphql.adapter

import app.graphql.ChatAuthorizationQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

// @formatter:off
object ChatAuthorizationAdapter : Adapter<ChatAuthorizationQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "chatAuthorization"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatAuthorizationQuery.Data {
    var _chatAuthorization: ChatAuthorizationQuery.ChatAuthorization? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _chatAuthorization = ChatCodeAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // chatAuthorization has no nullable() wrapper, unlike the optional fields in the opc adapters.
    // A response that lacks the field leaves the local null, and the !! then throws
    // NullPointerException.
    return ChatAuthorizationQuery.Data(
      chatAuthorization = _chatAuthorization!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatAuthorizationQuery.Data) {
    writer.name("chatAuthorization")
    ChatCodeAdapter.obj().toJson(writer, customScalarAdapters, value.chatAuthorization)
  }
}
