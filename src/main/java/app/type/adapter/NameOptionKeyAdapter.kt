/*
 * Converts NameOptionKey to and from its JSON string. fromJson passes the string it reads to
 * NameOptionKey.safeValueOf, and toJson writes rawValue, so a value written here is read back
 * through its raw string.
 */
package app.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import uk.co.alviro.creditcard.graphql.mycard.type.NameOptionKey

object NameOptionKeyAdapter : Adapter<NameOptionKey> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameOptionKey =
        NameOptionKey.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameOptionKey) {
        writer.value(value.rawValue)
    }
}
