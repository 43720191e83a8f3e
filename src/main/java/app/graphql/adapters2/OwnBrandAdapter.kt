package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ProductData.OwnBrandData

object OwnBrandAdapter : b_2<OwnBrandData> {
    private val RESPONSE_NAMES = listOf("isOwnBrand")

    /**
     * An object without isOwnBrand yields OwnBrandData with a null flag rather than an error.
     */
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnBrandData {
        var isOwnBrand: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> isOwnBrand = d_2.l.b(reader, customScalarAdapters)
                else -> return OwnBrandData(isOwnBrand = isOwnBrand)
            }
        }
    }

    override fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnBrandData) {
        writeData(writer, customScalarAdapters, value)
    }

    /**
     * The isOwnBrand key is written even when the flag is null.
     */
    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnBrandData) {
        writer.name("isOwnBrand")
        d_2.l.a(writer, customScalarAdapters, value.isOwnBrand)
    }
}
