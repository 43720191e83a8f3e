/*
 * Maps the "setupDirectDebit" response object to SetupDirectDebitData and back, and passes the
 * nested status object to DirectDebitStatusFieldAdapter. This field is optional: it starts as null
 * and stays null if the field is absent or JSON null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.DirectDebitData.DirectDebitStatusData
import operations.DirectDebitData.SetupDirectDebitData

object DirectDebitSetupAdapter : Adapter<SetupDirectDebitData> {
    private val RESPONSE_NAMES = listOf("setupDirectDebit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetupDirectDebitData {
        var setupDirectDebit: DirectDebitStatusData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() checks for JSON null before obj() opens the nested object, so a null
                // result does not fail here.
                0 -> setupDirectDebit = DirectDebitStatusFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return SetupDirectDebitData(setupDirectDebit = setupDirectDebit)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetupDirectDebitData) {
        writeData(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the field pair into an object the caller has already begun; a null value is
     * written as JSON null.
     */
    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetupDirectDebitData) {
        writer.name("setupDirectDebit")
        DirectDebitStatusFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.setupDirectDebit)
    }
}
