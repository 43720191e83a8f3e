/*
 * Converts an object with a single required "status" enum field, which DirectDebitSetupAdapter
 * reads as its nested value. DirectDebitStatusKeyAdapter decodes and encodes the enum value
 * itself.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters3.DirectDebitStatusKeyAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import operations.DirectDebitData.DirectDebitStatusData
import uk.co.alviro.creditcard.graphql.directdebit.type.DirectDebitStatusKey

object DirectDebitStatusFieldAdapter : Adapter<DirectDebitStatusData> {
    private val RESPONSE_NAMES = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectDebitStatusData {
        var status: DirectDebitStatusKey? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The key adapter is called directly, without nullable(), so the status must be
                // present and non-null; if the field never appears, status!! throws once
                // selectName reports no more listed names.
                0 -> status = DirectDebitStatusKeyAdapter.fromJson(reader, customScalarAdapters)
                else -> return DirectDebitStatusData(status = status!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectDebitStatusData) {
        writeData(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the status pair, so the caller must already have opened the object.
     */
    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectDebitStatusData) {
        writer.name("status")
        DirectDebitStatusKeyAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
