/*
 * Describes a GraphQL query that takes no arguments and fetches a single chat authorization code
 * through Apollo Kotlin. The request is sent as document() or id(), and adapter() parses the reply
 * into Data, which wraps one ChatAuthorization holding a non-null code. rootField() gives the same
 * selection in compiled form, so its fields, the adapter and OPERATION_DOCUMENT have to agree.
 */
package app.graphql

import app.graphql.adapter.ChatAuthorizationAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.schema.QueryType
import jalbeto.ChatAuthorizationQuery as ChatAuthorizationQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

class ChatAuthorizationQuery(
) : Query<ChatAuthorizationQuery.Data> {

  /**
   * Holds the parsed "data" object; chatAuthorization is non-null, so a reply without it cannot
   * fit this type.
   */
  data class Data(
    val chatAuthorization: ChatAuthorization,
  ) : Query.Data

  data class ChatAuthorization(
    val code: String,
  )

  override
  fun name(): String = "ChatAuthorization"

  override
  /**
   * Fixed identifier that Apollo can send in place of the full document, as with persisted
   * queries, so it has to stay in step with OPERATION_DOCUMENT.
   */
  fun id(): String = "54933482cfcf2604af677457deb6c1cc302b5a8a3b0fe115a1fae24f9c36b38a"

  override
  fun adapter(): Adapter<Data> = ChatAuthorizationAdapter.obj()

  // The query has no variables to write.
  override
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

  override
  fun document(): String = OPERATION_DOCUMENT

  override
  fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(ChatAuthorizationQuerySelections.INSTANCE.chatAuthorizationSelections)
  .build()

  // Without variables, all instances are equal.
  override
  fun equals(other: Any?): Boolean = other != null && other.javaClass == ChatAuthorizationQuery::class.java

  override
  /**
   * Every instance gets the same hash, which keeps hashCode consistent with equals above.
   */
  fun hashCode(): Int = ChatAuthorizationQuery::class.hashCode()

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query ChatAuthorization { chatAuthorization { code } }"
  }
}
