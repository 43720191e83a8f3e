/*
 * Defines a variable-free Apollo query that fetches the account's inbox messages with their
 * titles, mark state and any attachment's id, size and type name. Apollo sends the document or the
 * id, parses the response through adapter() into Data, Account and Message2, and uses the
 * selections from rootField() for its normalized cache. Nothing varies between instances, so
 * equality and hashing depend only on the class.
 */
package app.graphql

import app.graphql.adapter.AccountDataAdapter
import jalbeto.MessagesQuery as AccountInboxListQuerySelections
import app.schema.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.core.type.MarkState

class AccountInboxListQuery : Query<AccountInboxListQuery.Data> {
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .selections(AccountInboxListQuerySelections.INSTANCE.accountSelections)
            .build()
    }

    override fun id(): String {
        return "991bd828c5f9ebeea3852f1ce410644fae208595f0d6491ace80f15bafbac496"
    }

    override fun name(): String {
        return "AccountInboxListQuery"
    }

    override fun document(): String {
        return Companion.document
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun adapter(): Adapter<Data> {
        return AccountDataAdapter.obj()
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == AccountInboxListQuery::class.java
    }

    override fun hashCode(): Int {
        return AccountInboxListQuery::class.hashCode()
    }

    data class Data(val account: Account) : Query.Data

    /**
     * Both the list and each of its entries are nullable, so callers must handle a missing list as
     * well as null items.
     */
    data class Account(val messages: List<Message2?>?)

    /**
     * __typename is selected explicitly in the document, so the attachment's type name arrives
     * together with its id and size.
     */
    data class Attachment(val id: String, val filesize: Double, val __typename: String)

    data class Message2(
        val id: String,
        val type: String,
        val date: Any,
        val title: String,
        val markStatus: MarkState,
        val message: String?,
        val attachment: Attachment?
    )

    companion object {
        val document: String
            get() = "query AccountInboxListQuery { account { messages { id type date title markStatus message attachment { id filesize __typename } } } }"
    }
}
