/*
 * Converts one statement of the statement overview query between JSON and its Kotlin type.
 * fromJson matches each incoming key against RESPONSE_NAMES, reads it with the scalar adapter for
 * that field, then builds the statement. toJson writes the same seven fields back in list order.
 * StatementsAdapter2 applies this adapter to every element of the statements array.
 */
package graphql.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement3.StatementOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object StatementAdapter2 : Adapter<StatementOverviewQuery.Statement> {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must stay in step with this order. Adding a field means adding both a name and a matching
     * branch.
     */
    private val RESPONSE_NAMES = listOf("hasPdfStatement", "newTransactionsAndCharges", "paymentsAndCredits", "previousStatementBalance", "statementId", "statementBalance", "documentId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatementOverviewQuery.Statement {
        // Every field starts as null so that a key never seen in the response can be detected once
        // the loop ends.
        var hasPdfStatement: Boolean? = null
        var newTransactionsAndCharges: Double? = null
        var paymentsAndCredits: Double? = null
        var previousStatementBalance: Double? = null
        var statementId: String? = null
        var statementBalance: Double? = null
        var documentId: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasPdfStatement = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> newTransactionsAndCharges = DoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> paymentsAndCredits = DoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> previousStatementBalance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> statementId = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> statementBalance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> documentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Six fields are required: if any key other than documentId was missing, its !! throws a
        // NullPointerException. For example, a statement without statementBalance cannot be built.
        // documentId may be absent or null, and it is passed through as null.
        return StatementOverviewQuery.Statement(
            hasPdfStatement = hasPdfStatement!!,
            newTransactionsAndCharges = newTransactionsAndCharges!!,
            paymentsAndCredits = paymentsAndCredits!!,
            previousStatementBalance = previousStatementBalance!!,
            statementId = statementId!!,
            statementBalance = statementBalance!!,
            documentId = documentId
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatementOverviewQuery.Statement) {
        writer.name("hasPdfStatement")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPdfStatement)

        writer.name("newTransactionsAndCharges")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.newTransactionsAndCharges)

        writer.name("paymentsAndCredits")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.paymentsAndCredits)

        writer.name("previousStatementBalance")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.previousStatementBalance)

        writer.name("statementId")
        StringAdapter.toJson(writer, customScalarAdapters, value.statementId)

        writer.name("statementBalance")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.statementBalance)

        // documentId is written even when null, through the nullable adapter, so the output always
        // carries all seven keys.
        writer.name("documentId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentId)
    }
}
