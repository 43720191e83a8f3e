/*
 * Writes the mutation's only variable under the key input and delegates the object to
 * CardSelectionInputAdapter. obj() opens and closes that object. fromJson always throws.
 */
package app.graphql.cardname

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import ralnorix.UpdateCardEmbossedNameMutation

/**
 * Writes the $input variable of updateCardEmbossedName.
 */
object UpdateCardEmbossedNameVariablesAdapter : Adapter<UpdateCardEmbossedNameMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCardEmbossedNameMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCardEmbossedNameMutation) {
        writer.name("input")
        // The key input must match the CompiledVariable name in UpdateCardEmbossedNameSelections.
        CardSelectionInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
