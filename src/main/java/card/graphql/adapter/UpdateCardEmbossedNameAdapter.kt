/*
 * Reads and writes the top-level data of the embossed-name update mutation, whose single field
 * updateCardEmbossedName may be null. The field's contents go through NameOptionAdapter, wrapped
 * first by obj() for the object braces and then by nullable(), so a JSON null becomes a null field
 * rather than an error.
 */
package card.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import ralnorix.UpdateCardEmbossedNameMutation

private val RESPONSE_NAMES = listOf("updateCardEmbossedName")

object UpdateCardEmbossedNameAdapter :
    Adapter<UpdateCardEmbossedNameMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCardEmbossedNameMutation.Data {
        var updateCardEmbossedName: UpdateCardEmbossedNameMutation.UpdateCardEmbossedName? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateCardEmbossedName = NameOptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field is absent before the loop ends, this also leaves null here.
        return UpdateCardEmbossedNameMutation.Data(updateCardEmbossedName)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCardEmbossedNameMutation.Data) {
        writer.name("updateCardEmbossedName")
        NameOptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateCardEmbossedName)
    }
}
