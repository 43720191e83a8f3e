/*
 * An Apollo adapter that only writes this input type: name goes through BankDetailsNameAdapter and
 * value is written as a plain string, in that order. The caller opens and closes the surrounding
 * object, so this adapter writes bare fields.
 */
package app.graphql.adapters3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import graphql.schema.DirectDebitBankDetails

/**
 * Writes one bank detail (sort code or account number) as a name/value pair.
 */
internal object DirectDebitBankDetailsAdapter : Adapter<DirectDebitBankDetails> {
    /**
     * fromJson always throws, because reading this type from a response is not supported.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectDebitBankDetails =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectDebitBankDetails) {
        writer.name("name")
        BankDetailsNameAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
