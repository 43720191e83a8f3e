/*
 * Defines a GraphQL query with no variables that fetches the account's unstatemented transactions,
 * each with optional enrichment such as merchant, address, coordinates and receipt. The nested
 * data classes mirror the selection set in document(). adapter() hands parsing to AccountAdapter
 * wrapped by obj(), and rootField() takes its compiled selections from
 * UnstatementedAccountSelections. Instances hold no state, so equality and hashing depend only on
 * the class.
 */
package app.statement4

import app.graphql.adapters4.AccountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date2
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.schema.QueryType
import app.graphql.account.UnstatementedAccountSelections
import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory

class GetMostRecentTransactionsQuery : Query<GetMostRecentTransactionsQuery.Data> {
    data class Data(
        val account: Account
    ) : Query.Data

    data class Account(
        val unstatemented: Unstatemented
    )

    data class Unstatemented(
        val transactions: List<Transaction2>
    )

    /**
     * amount, effectiveDate and transactionCategory are the only non-nullable fields; every other
     * value here may be null.
     */
    data class Transaction2(
        val amount: Double,
        val co2Kg: Double?,
        val description: String?,
        val effectiveDate: Date2,
        val exchangeRate: Double?,
        val postDate: Date2?,
        val referenceNumber: String?,
        val transactionCategory: TransactionCategory,
        val enriched: Enriched?
    )

    data class Enriched(
        val cardNumber: String?,
        val merchant: Merchant2?,
        val receipt: Receipt2?
    )

    data class Merchant2(
        val url: String?,
        val name: String?,
        val logoUrl: String?,
        val address: Address2?,
        val coordinates: Coordinates2?
    )

    data class Address2(
        val line1: String?,
        val city: String?,
        val countryCode: String?,
        val state: String?,
        val postalCode: String?,
        val description: String?
    )

    data class Coordinates2(
        val latitude: String?,
        val longitude: String?
    )

    data class Receipt2(
        val url: String?,
        val expires: Any?
    )

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> = AccountAdapter.obj()

    override fun rootField(): CompiledField {
        // The root field is named "data" and typed by QueryType, with the account selections
        // attached beneath it.
        return CompiledField.Builder("data", QueryType.type)
            .selections(UnstatementedAccountSelections.INSTANCE.accountSelections)
            .build()
    }

    companion object {
        /**
         * The text selects exactly the fields of the data classes above, in the same nesting, so a
         * field added to one must be added to the other.
         */
        fun document(): String =
            "query GetMostRecentTransactions { account { unstatemented { transactions { amount co2Kg description effectiveDate exchangeRate postDate referenceNumber transactionCategory enriched { cardNumber merchant { url name logoUrl address { line1 city countryCode state postalCode description } coordinates { latitude longitude } } receipt { url expires } } } } } }"
    }

    override fun id(): String {
        return "0f0b4be310d0e8ee06bd355fc525c90dcd8c130fcfec243e51b222c39b466b73"
    }

    override fun name(): String {
        return "GetMostRecentTransactions"
    }

    /**
     * Delegates to the companion so the text is also reachable without an instance.
     */
    override fun document(): String = Companion.document()

    /**
     * Any two instances are equal, since the query carries no variables to tell them apart.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other::class.java == this::class.java

    override fun hashCode(): Int = this::class.hashCode()
}
