/*
 * Describes a GraphQL query for the account's archived statement documents, optionally limited by
 * a start date. Apollo reads the query text, name and id from it and writes the variables through
 * serializeVariables. It then parses the response with adapter() into the nested Data, Account and
 * ArchivedStatementDocument classes. rootField links the response root to the shared
 * archived-account selections.
 */
package app.statement3

import graphql.adapter.AccountDataAdapter
import graphql.adapter.CreateDirectDebitInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date2
import app.account.query.AccountArchivedSelections
import app.schema.QueryType as RootQuery

/**
 * Optional lets a caller leave startDate out or give it as null. Because this is a data class, two
 * queries with equal startDate are equal.
 */
data class ArchivedStatementDocumentsQuery(val startDate: Optional<Date2?>) : Query<ArchivedStatementDocumentsQuery.Data> {

    override fun document(): String = QueryDocument.queryText

    override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = RootQuery.type)
                .selections(selections = AccountArchivedSelections.INSTANCE.accountFields)
                .build()
    }

    companion object QueryDocument {
        /**
         * This is a getter, so the string is built on each access. The \$ escapes keep $startDate
         * as literal text in the query.
         */
        val queryText: String
            get() = "query GetArchivedStatementDocumentsQuery(\$startDate: Date) " +
                    "{ account { archivedStatementDocuments(startDate: \$startDate) { id pdfURL startDate } } }"
    }

    override fun name(): String = "GetArchivedStatementDocumentsQuery"

    /**
     * Fixed operation id, returned to Apollo along with the query text.
     */
    override fun id(): String = "7ac1afac55eb534556cbe7a30bcad19c0a0765a2893a96c0850a0d0347521a5e"

    override fun adapter(): Adapter<ArchivedStatementDocumentsQuery.Data> = AccountDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the variables by passing this whole query to CreateDirectDebitInputAdapter, which
        // must therefore know how to write startDate.
        CreateDirectDebitInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
            val account: Account
    ) : Query.Data {

        override fun toString(): String {
            return "Data(account=$account)"
        }
    }

    data class Account(
            val archivedStatementDocuments: List<ArchivedStatementDocument?>?
    ) {
        override fun toString(): String {
            return "Account(archivedStatementDocuments=$archivedStatementDocuments)"
        }
    }

    data class ArchivedStatementDocument(
            val id: String?,
            val pdfURL: String?,
            val startDate: Date2?
    ) {
        override fun toString(): String {
            return "ArchivedStatementDocument(id=$id, pdfURL=$pdfURL, startDate=$startDate)"
        }
    }

    override fun toString(): String = "GetArchivedStatementDocumentsQuery(startDate=$startDate)"
}
