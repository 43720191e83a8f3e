/*
 * Describes a GraphQL query with no variables that fetches the account and its cards, for use with
 * Apollo. The query text in the companion, the fixed id and the name identify the operation.
 * rootField gives the compiled selection tree, and adapter reads the response into the nested
 * Data, Account, Card and NameOptions classes, whose fields follow the nesting of the query text.
 */
package app.operation

import app.adapters.cards.CardAccountAdapter
import app.graphql.card.AccountDetailsSelections
import com.apollographql.apollo3.api.json.JsonWriter
import app.network.schema.QueryType
import kotlinx.datetime.LocalDate as Date2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.mycard.type.NameOptionKey

class MyCardQuery : Query<MyCardQuery.Data> {
    override fun document(): String = QueryDocument.document()

    /**
     * @return an adapter for the response of this query
     */
    override fun adapter(): Adapter<Data> {
        // Wraps CardAccountAdapter with obj(), so that adapter reads the response object.
        return CardAccountAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Nothing to do
    }

    /**
     * Returns the same fixed identifier for every instance.
     */
    override fun id(): String {
        return "8a8b626d98937ae2852e7f7f96f7034452f0bb1801decdc8726c11af2a686795"
    }

    override fun name(): String {
        return "MyCardQuery"
    }

    /**
     * Account itself is non-null, but every field under it is nullable, so the card list may be
     * missing or hold null entries.
     */
    data class Data(
        val account: Account) : Query.Data

    data class Account(
        val org: String?,
        val logo: String?,
        val idiq: Boolean?,
        val cards: List<Card?>?)

    data class Card(
        val cardNumber: String?,
        val isPendingActivation: Boolean?,
        val isPrimary: Boolean?,
        val isFrozen: Boolean?,
        val canShowCardDetails: Boolean?,
        val expiryDate: Date2?,
        val nameOptions: NameOptions?)

    /**
     * Unlike the fields of Card and Account, every name option field is non-null.
     */
    data class NameOptions(
        val options: List<Option>,
        val selectedOption: NameOptionKey,
        val shouldShowTitle: Boolean,
        val title: String,
        val customerServiceAddress: CustomerServiceAddress)

    data class Option(
        val id: NameOptionKey,
        val name: String)

    data class CustomerServiceAddress(
        val line1: String,
        val line2: String,
        val city: String,
        val postCode: String)

    /**
     * The root field "data" with the selections of this query.
     */
    override fun rootField(): CompiledField {
        /**
         * The root field is named "data" and typed by the query root type. Its selections come
         * from AccountDetailsSelections and are not built here.
         */
        return CompiledField.Builder("data", QueryType.getType())
                .selections(AccountDetailsSelections.INSTANCE.selections).build()
    }

    override fun equals(other: Any?): Boolean {
        // The class holds no state, so any two instances are equal, and hashCode returns the same
        // class-based value for all of them.
        return other != null && other.javaClass == MyCardQuery::class.java
    }

    override fun hashCode(): Int {
        return MyCardQuery::class.hashCode()
    }

    companion object QueryDocument {
        fun document(): String {
            return "query MyCardQuery { account { org logo idiq cards { cardNumber isPendingActivation isPrimary isFrozen canShowCardDetails expiryDate nameOptions { options { id name } selectedOption shouldShowTitle title customerServiceAddress { line1 line2 city postCode } } } } }"
        }
    }
}
