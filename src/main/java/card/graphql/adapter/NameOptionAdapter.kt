/*
 * Converts the embossed-name update result between JSON and
 * UpdateCardEmbossedNameMutation.UpdateCardEmbossedName, field by field for id and name. It reads
 * and writes only the fields, so the caller wraps it with obj(), as UpdateCardEmbossedNameAdapter
 * does, to supply the object braces.
 */
package card.graphql.adapter

import app.graphql.cardname.NameOptionKeyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import ralnorix.UpdateCardEmbossedNameMutation
import uk.co.alviro.creditcard.graphql.card_name_options.type.NameOptionKey

/**
 * Index order must match the when branches below: selectName returning 0 means id, and 1 means
 * name.
 */
private val RESPONSE_NAMES = listOf("id", "name")

object NameOptionAdapter :
    Adapter<UpdateCardEmbossedNameMutation.UpdateCardEmbossedName> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCardEmbossedNameMutation.UpdateCardEmbossedName {
        var id: NameOptionKey? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NameOptionKeyAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, so a missing or null one makes !! throw instead of yielding a
        // partial result.
        return UpdateCardEmbossedNameMutation.UpdateCardEmbossedName(
            id = id!!,
            name = name!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCardEmbossedNameMutation.UpdateCardEmbossedName) {
        writer.name("id")
        NameOptionKeyAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
