/*
 * Builds the Transaction2 type of GetAllStatementsQuery from JSON and writes it back field by
 * field. Numbers and text go through Apollo's built-in double and string adapters, and the two
 * dates go through DateAdapter. The category goes through TransactionCategoryAdapter, and the
 * enriched card block through PaymentCardAdapter wrapped in obj() and nullable(). Three fields,
 * amount, effectiveDate and transactionCategory, are required, while the rest may be absent or
 * null.
 */
package app.graphql.adapters4

import app.graphql.categories.TransactionCategoryAdapter
import kotlinx.datetime.LocalDate as Date2
import com.apollographql.apollo3.api.json.JsonWriter
import scalars.DateAdapter
import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory

object TransactionAdapter : Adapter<GetAllStatementsQuery.Transaction2> {
    /**
     * Each position here is the index that selectName returns and that the when branches below
     * match on, so the list and the branches must change together; for example, "postDate" is
     * index 5.
     */
    private val RESPONSE_NAMES = listOf("amount", "co2Kg", "description", "effectiveDate", "exchangeRate", "postDate", "referenceNumber", "transactionCategory", "enriched")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Transaction2 {
        var amount: Double? = null
        var co2Kg: Double? = null
        var description: String? = null
        var effectiveDate: Date2? = null
        var exchangeRate: Double? = null
        var postDate: Date2? = null
        var referenceNumber: String? = null
        var transactionCategory: TransactionCategory? = null
        var enriched: GetAllStatementsQuery.Enriched? = null

        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // amount uses the non-nullable DoubleAdapter and effectiveDate uses the bare
                // DateAdapter, whereas co2Kg, exchangeRate and postDate use nullable forms,
                // matching which fields the result type lets be null.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> co2Kg = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> effectiveDate = DateAdapter.fromJson(reader, customScalarAdapters)
                4 -> exchangeRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> postDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> referenceNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> transactionCategory = TransactionCategoryAdapter.fromJson(reader, customScalarAdapters)
                8 -> enriched = PaymentCardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If amount, effectiveDate or transactionCategory never appeared in the object, its local
        // stays null and the !! throws a NullPointerException, so a record missing any of them
        // fails instead of being built in part.
        return GetAllStatementsQuery.Transaction2(
                amount = amount!!,
                co2Kg = co2Kg,
                description = description,
                effectiveDate = effectiveDate!!,
                exchangeRate = exchangeRate,
                postDate = postDate,
                referenceNumber = referenceNumber,
                transactionCategory = transactionCategory!!,
                enriched = enriched
        )
    }

    /**
     * All nine keys are written in list order, with nullable ones written as explicit JSON null
     * when empty, so the output has the same shape for every transaction.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Transaction2) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("co2Kg")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.co2Kg)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("effectiveDate")
        DateAdapter.toJson(writer, customScalarAdapters, value.effectiveDate)
        writer.name("exchangeRate")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.exchangeRate)
        writer.name("postDate")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.postDate)
        writer.name("referenceNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
        writer.name("transactionCategory")
        TransactionCategoryAdapter.toJson(writer, customScalarAdapters, value.transactionCategory)
        writer.name("enriched")
        PaymentCardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.enriched)
    }
}
