/*
 * Decodes and encodes the product payload that AccountWrapperAdapter nests under "account". It
 * holds a nullable boostAmount number and two nullable sub-objects: productDetails through
 * OwnBrandAdapter and accountHolder through FullNameAdapter. fromJson keeps one variable per
 * field, fills whichever ones selectName matches, and builds ProductDataPayload when the listed
 * names run out. writeData emits the same three pairs in list order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ProductData.FullNameData
import operations.ProductData.OwnBrandData
import operations.ProductData.ProductDataPayload

object ProductDataAdapter : Adapter<ProductDataPayload> {
    /**
     * Indices 0, 1 and 2 pick the branches below, so adding or reordering a name means changing
     * the matching branch too.
     */
    private val RESPONSE_NAMES = listOf("boostAmount", "productDetails", "accountHolder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDataPayload {
        var boostAmount: Double? = null
        var productDetails: OwnBrandData? = null
        var accountHolder: FullNameData? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // JSON numbers are read as Double, so 25 becomes 25.0; a null or missing field
                // leaves boostAmount null.
                0 -> boostAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // nullable() checks for JSON null before obj() opens the nested object, so either
                // sub-object may be null without failing.
                1 -> productDetails = OwnBrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> accountHolder = FullNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return ProductDataPayload(
                    boostAmount = boostAmount,
                    productDetails = productDetails,
                    accountHolder = accountHolder
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDataPayload) {
        writeData(writer, customScalarAdapters, value)
    }

    /**
     * Every name is written even when its value is null. The caller must have begun the enclosing
     * object.
     */
    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDataPayload) {
        writer.name("boostAmount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.boostAmount)
        writer.name("productDetails")
        OwnBrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.productDetails)
        writer.name("accountHolder")
        FullNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accountHolder)
    }
}
