/*
 * Writes a NameOptionInput as its id, through NameOptionKeyAdapter, and its name as a plain
 * string, inside an object that the caller opens. fromJson always throws, because reading this
 * input type is not supported.
 */
package app.graphql.cardname

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import graphqlinput.NameOptionInput

object OptionInputAdapter : Adapter<NameOptionInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameOptionInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameOptionInput) {
        writer.name("id")
        NameOptionKeyAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
