package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ProductData.FullNameData
import operations.ProductData.OwnBrandData
import operations.ProductData.ProductDataPayload

object ProductDataAdapter : b_2<ProductDataPayload> {
    private val RESPONSE_NAMES = listOf("boostAmount", "productDetails", "accountHolder")

    /**
     * Fields may arrive in any order. The loop ends on any index outside RESPONSE_NAMES, and
     * fields never seen stay null in the payload.
     */
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDataPayload {
        var boostAmount: Double? = null
        var productDetails: OwnBrandData? = null
        var accountHolder: FullNameData? = null

        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES. Reordering that list means
            // renumbering these branches.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> boostAmount = d_2.j.b(reader, customScalarAdapters)
                1 -> productDetails = d_2.b(d_2.d(OwnBrandAdapter)).b(reader, customScalarAdapters)
                2 -> accountHolder = d_2.b(d_2.d(FullNameAdapter)).b(reader, customScalarAdapters)
                else -> return ProductDataPayload(
                    boostAmount = boostAmount,
                    productDetails = productDetails,
                    accountHolder = accountHolder
                )
            }
        }
    }

    override fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDataPayload) {
        writeData(writer, customScalarAdapters, value)
    }

    /**
     * All three keys are written even when their values are null, in the same order as
     * RESPONSE_NAMES.
     */
    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDataPayload) {
        writer.name("boostAmount")
        d_2.j.a(writer, customScalarAdapters, value.boostAmount)
        writer.name("productDetails")
        d_2.b(d_2.d(OwnBrandAdapter)).a(writer, customScalarAdapters, value.productDetails)
        writer.name("accountHolder")
        d_2.b(d_2.d(FullNameAdapter)).a(writer, customScalarAdapters, value.accountHolder)
    }
}
