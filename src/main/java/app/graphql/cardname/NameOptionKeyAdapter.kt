/*
 * Reads and writes a NameOptionKey as a single JSON string, using its rawValue on the way out and
 * fromRawValue on the way in.
 */
package app.graphql.cardname

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import uk.co.alviro.creditcard.graphql.card_name_options.type.NameOptionKey

object NameOptionKeyAdapter : Adapter<NameOptionKey> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameOptionKey) =
        writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameOptionKey {
        // A JSON null makes the !! throw a NullPointerException.
        val value = reader.nextString()!!
        return NameOptionKey.fromRawValue(value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameOptionKey) {
        writer.value(value.rawValue)
    }
}
