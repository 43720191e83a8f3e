/*
 * Maps the object that carries the optional isOwnBrand flag to OwnBrandData and back.
 * ProductDataAdapter uses it for its productDetails field.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ProductData.OwnBrandData

object OwnBrandAdapter : Adapter<OwnBrandData> {
    private val RESPONSE_NAMES = listOf("isOwnBrand")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnBrandData {
        var isOwnBrand: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts JSON null, so the flag ends up true, false or
                // null; a missing field also leaves it null.
                0 -> isOwnBrand = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return OwnBrandData(isOwnBrand = isOwnBrand)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnBrandData) {
        writeData(writer, customScalarAdapters, value)
    }

    /**
     * Always writes the isOwnBrand name and emits null when the flag is unset. The enclosing
     * object must already be open.
     */
    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnBrandData) {
        writer.name("isOwnBrand")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOwnBrand)
    }
}
