/*
 * Maps enriched card-payment details between JSON and GetAllStatementsQuery.Enriched: a card
 * number string, a merchant object and a receipt object. The two objects are delegated to
 * MerchantAdapter and ReceiptLinkAdapter through obj().nullable(), so either may be JSON null.
 * fromJson reads keys in any order until an index outside RESPONSE_NAMES ends the object, and
 * every field is optional. toJson emits the three names in a fixed order.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaymentCardAdapter : Adapter<GetAllStatementsQuery.Enriched> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Enriched {
        var cardNumber: String? = null
        var merchant: GetAllStatementsQuery.Merchant2? = null
        var receipt: GetAllStatementsQuery.Receipt2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The card number is stored exactly as read, with no parsing or reformatting.
                0 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> merchant = MerchantAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> receipt = ReceiptLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAllStatementsQuery.Enriched(
            cardNumber = cardNumber,
            merchant = merchant,
            receipt = receipt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Enriched) {

        writer.name("cardNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)

        writer.name("merchant")
        MerchantAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.merchant)

        writer.name("receipt")
        ReceiptLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.receipt)

    }

    /**
     * Index 1 selects merchant and index 2 selects receipt; keep this order matched to the
     * branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("cardNumber", "merchant", "receipt")
}
