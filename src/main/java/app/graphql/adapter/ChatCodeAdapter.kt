/*
 * Reads and writes the chatAuthorization object of ChatAuthorizationQuery, whose only field is a
 * required string named code. ChatAuthorizationAdapter calls this adapter through obj(), so
 * fromJson starts with the reader already inside that object.
 */
package app.graphql.adapter

import app.graphql.ChatAuthorizationQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

// @formatter:off
object ChatCodeAdapter : Adapter<ChatAuthorizationQuery.ChatAuthorization> {
  private val RESPONSE_NAMES = listOf(
    "code"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatAuthorizationQuery.ChatAuthorization {
    var _code: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is used instead of the nullable variant because code is non-null. An
        // absent code field leaves _code null, and the !! below then throws.
        0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ChatAuthorizationQuery.ChatAuthorization(
      code = _code!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatAuthorizationQuery.ChatAuthorization) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}
