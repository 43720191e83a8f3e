/*
 * Describes a GraphQL query that takes no variables and fetches the account's statements with
 * their dates and ids. Apollo reads the query text, name and id from it and parses the response
 * with adapter() into Data, Account and Statement. Because the query holds no state, any two
 * instances are equal, and equals and hashCode are kept consistent with that.
 */
package app.statement3

import graphql.adapter.StatementsAccountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.account.query.AccountStatementsSelections
import app.schema.QueryType as RootQuery

class StatementDatesQuery : Query<StatementDatesQuery.Data> {

    override fun document(): String {
        return StatementDatesQueryText.queryText
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(name = "data", type = RootQuery.type)
                    .selections(AccountStatementsSelections.INSTANCE.accountFields)
                    .build()

    companion object StatementDatesQueryText {
        val queryText: String
            get() = "query GetStatementDatesQuery { account { statements { statementDate statementEndDate " +
                    "statementId statementStartDate documentId } } }"
    }

    override fun name(): String {
        return "GetStatementDatesQuery"
    }

    /**
     * Fixed operation id, returned to Apollo along with the query text.
     */
    override fun id(): String = "b3bdb6468e47b7293e4d052c2f81466c207f9bedcd6b20bf3daafcab2aa3a2dd"

    override fun adapter(): Adapter<Data> {
        return StatementsAccountAdapter.obj()
    }

    /**
     * Empty because the query text declares no variables. Adding a variable to the text means it
     * must also be written here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This query takes no variables
    }

    override fun equals(other: Any?): Boolean {
        // Compares exact runtime classes, so any two StatementDatesQuery instances are equal and
        // no object of another class is.
        return other != null && other::class == StatementDatesQuery::class
    }

    override fun hashCode(): Int {
        // A constant for the class, which matches equals, so equal instances share a hash code.
        return StatementDatesQuery::class.hashCode()
    }

    data class Data(val account: Account) : Query.Data {

        override fun toString(): String {
            return "Data(account=$account)"
        }
    }

    /**
     * Unlike the archived query, this list and its entries are non-null, so the adapter must
     * supply a value for each of them.
     */
    data class Account(val statements: List<Statement>) {
        override fun toString(): String {
            return "Account(statements=$statements)"
        }
    }

    /**
     * The dates arrive as plain strings and are not parsed here. Only documentId may be null.
     */
    data class Statement(
            val statementDate: String,
            val statementEndDate: String,
            val statementId: String,
            val statementStartDate: String,
            val documentId: String?
    ) {
        override fun toString(): String =
                "Statement(statementDate=$statementDate, statementEndDate=$statementEndDate, statementId=$statementId," +
                        " statementStartDate=$statementStartDate, documentId=$documentId)"
    }
}
