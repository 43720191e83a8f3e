/*
 * Maps the Enriched type of GetMostRecentTransactionsQuery, a card number plus optional merchant
 * and receipt objects, between JSON and Kotlin. Merchant and receipt each go to their own adapter,
 * MerchantAdapter2 and ExpiringUrlAdapter. Each adapter is wrapped first in obj(), which adds the
 * surrounding object braces, and then in nullable(), which lets a JSON null pass through as a
 * Kotlin null.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardReceiptAdapter : Adapter<GetMostRecentTransactionsQuery.Enriched> {
    private val RESPONSE_NAMES = listOf("cardNumber", "merchant", "receipt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMostRecentTransactionsQuery.Enriched {
        var cardNumber: String? = null
        var merchant: GetMostRecentTransactionsQuery.Merchant2? = null
        var receipt: GetMostRecentTransactionsQuery.Receipt2? = null

        // No !! is applied to any of the three locals, so an absent or null key simply leaves that
        // field null in the result.
        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> merchant = MerchantAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> receipt = ExpiringUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetMostRecentTransactionsQuery.Enriched(
                cardNumber = cardNumber,
                merchant = merchant,
                receipt = receipt
        )
    }

    /**
     * All three keys are written every time, with null written for a missing merchant or receipt
     * rather than the key being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMostRecentTransactionsQuery.Enriched) {
        writer.name("cardNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
        writer.name("merchant")
        MerchantAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.merchant)
        writer.name("receipt")
        ExpiringUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.receipt)
    }
}
