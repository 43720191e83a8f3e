/*
 * Defines a GraphQL query that fetches account statements, optionally narrowed to one statementId,
 * along with the typed result tree it decodes into. The Apollo runtime takes the operation's
 * identity and text from id, name and document. Variables are written by
 * GetAllStatementsQueryVariablesAdapter, and responses are parsed by AccountDataAdapter wrapped in
 * obj(). rootField supplies compiled selections, which must mirror OPERATION_DOCUMENT. The nested
 * classes follow the selection set, from Data through Account, Statement and Transaction2 down to
 * Enriched, Merchant2 and Receipt2.
 */
package app.statement4

import kotlinx.datetime.LocalDate as Date2
import app.graphql.adapters4.AccountDataAdapter
import app.graphql.adapters4.GetAllStatementsQueryVariablesAdapter
import app.graphql.schema.QueryType
import app.graphql.account.AccountStatementsSelections as GetAllStatementsQuerySelections
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory

/**
 * Optional lets a caller leave the variable out entirely (Absent), which is distinct from passing
 * an explicit null.
 */
data class GetAllStatementsQuery(
    val statementId: Optional<String?>,
) : Query<GetAllStatementsQuery.Data> {
    override fun id(): String = ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GetAllStatementsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() enters and leaves the surrounding JSON object, so AccountDataAdapter only has to read
     * the fields inside it.
     */
    override fun adapter(): Adapter<Data> = AccountDataAdapter.obj()

    /**
     * The field tree comes from AccountStatementsSelections. If the document's selection set
     * changes, these selections must change with it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type,
    ).selections(GetAllStatementsQuerySelections.INSTANCE.accountSelections).build()

    /**
     * In OPERATION_DOCUMENT, \$ keeps a literal dollar sign for GraphQL variables instead of
     * starting a Kotlin string template.
     */
    companion object {
        /* The exact GraphQL query string. */
        val OPERATION_DOCUMENT: String
            get() = "query GetAllStatementsQuery(\$statementId: String) { account { statements(statementId: \$statementId) { category statementDate statementId transactions { amount co2Kg description effectiveDate exchangeRate postDate referenceNumber transactionCategory enriched { cardNumber merchant { url name logoUrl address { line1 city countryCode state postalCode description } coordinates { latitude longitude } } receipt { url expires } } } } } }"

        private const val ID: String = "32f3f455f50c1e698805c50175f89d6e82e4e6444969408f1cc35255328b921a"

        private const val OPERATION_NAME: String = "GetAllStatementsQuery"
    }

    data class Data(
        val account: Account,
    ) : Query.Data

    data class Account(
        val statements: List<Statement>,
    )

    /**
     * statementDate is kept as a raw String, whereas the transaction dates below are parsed into
     * LocalDate.
     */
    data class Statement(
        val category: String,
        val statementDate: String,
        val statementId: String,
        val transactions: List<Transaction2>,
    )

    /**
     * effectiveDate is required on every transaction, while postDate may be null.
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
        val enriched: Enriched?,
    )

    data class Enriched(
        val cardNumber: String?,
        val merchant: Merchant2?,
        val receipt: Receipt2?,
    )

    data class Merchant2(
        val url: String?,
        val name: String?,
        val logoUrl: String?,
        val address: Address2?,
        val coordinates: Coordinates2?,
    )

    data class Address2(
        val line1: String?,
        val city: String?,
        val countryCode: String?,
        val state: String?,
        val postalCode: String?,
        val description: String?,
    )

    /**
     * Latitude and longitude are held as strings, not numbers.
     */
    data class Coordinates2(
        val latitude: String?,
        val longitude: String?,
    )

    /**
     * expires is typed Any?, so callers get whatever value the decoding adapter produced and must
     * check its type themselves.
     */
    data class Receipt2(
        val url: String?,
        val expires: Any?,
    )
}
