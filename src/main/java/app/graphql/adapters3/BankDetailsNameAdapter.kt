/*
 * Converts the BankDetailsName enum to and from its raw JSON string for Apollo, reading through
 * safeValueOf and writing rawValue.
 */
package app.graphql.adapters3

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import uk.co.alviro.creditcard.graphql.directdebit.type.BankDetailsName

internal object BankDetailsNameAdapter : Adapter<BankDetailsName> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BankDetailsName {
        // The !! throws if the reader yields null, so a null value fails parsing here.
        return BankDetailsName.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BankDetailsName) {
        writer.value(value.rawValue)
    }
}
