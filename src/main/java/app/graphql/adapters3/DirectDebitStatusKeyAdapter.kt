/*
 * Reads and writes DirectDebitStatusKey as a JSON string for Apollo, turning the read string into
 * an enum through safeValueOf and writing rawValue out.
 */
package app.graphql.adapters3

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import uk.co.alviro.creditcard.graphql.directdebit.type.DirectDebitStatusKey

internal object DirectDebitStatusKeyAdapter : Adapter<DirectDebitStatusKey> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectDebitStatusKey {
        // The !! throws when the reader returns null instead of a string.
        return DirectDebitStatusKey.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectDebitStatusKey) {
        writer.value(value.rawValue)
    }
}
