/*
 * Maps one statement between JSON and GetAllStatementsQuery.Statement, with category, date and id
 * as required strings plus a required list of transactions. Each transaction is read and written
 * by TransactionAdapter wrapped with obj() and list(), so the field must be a JSON array of
 * objects. Unlike the merchant adapters, nothing here is nullable: StringAdapter rejects a JSON
 * null, and the checks after the loop reject a missing key. StatementsDataAdapter calls this
 * adapter for each element of the statements list.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import app.statement4.GetAllStatementsQuery.Transaction2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object StatementAdapter : Adapter<GetAllStatementsQuery.Statement> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Statement {
        var category: String? = null
        var statementDate: String? = null
        var statementId: String? = null
        var transactions: List<Transaction2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> statementDate = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> statementId = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() walks the array and calls TransactionAdapter once per element, so an
                // empty array gives an empty list rather than null.
                3 -> transactions = TransactionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each bare !! throws if its key never appeared, and smart-casts the local to non-null so
        // it can be passed to the constructor.
        category!!
        statementDate!!
        statementId!!
        transactions!!
        return GetAllStatementsQuery.Statement(
            category = category,
            statementDate = statementDate,
            statementId = statementId,
            transactions = transactions
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Statement) {

        writer.name("category")
        StringAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.name("statementDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.statementDate)

        writer.name("statementId")
        StringAdapter.toJson(writer, customScalarAdapters, value.statementId)

        writer.name("transactions")
        TransactionAdapter.obj().list().toJson(writer, customScalarAdapters, value.transactions)

    }

    val RESPONSE_NAMES = listOf("category", "statementDate", "statementId", "transactions")
}
