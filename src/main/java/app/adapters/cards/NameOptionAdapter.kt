/*
 * Converts a single name option, an id key plus a display name, between JSON and Option2. It is
 * used element by element for the options list in CardOptionsAdapter.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.MyCardQuery.Option as Option2
import app.type.adapter.NameOptionKeyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import uk.co.alviro.creditcard.graphql.mycard.type.NameOptionKey

object NameOptionAdapter : Adapter<Option2> {
    private val FIELD_NAMES = listOf(
        "id",
        "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Option2 {
        var id: NameOptionKey? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The id is converted through NameOptionKeyAdapter into a NameOptionKey rather
                // than being kept as a raw string.
                0 -> id = NameOptionKeyAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, and a missing one leaves its local null, so the matching !!
        // throws.
        return Option2(
            id = id!!,
            name = name!!
        )
    }

    /**
     * Braces are not written here. CardOptionsAdapter wraps this adapter with obj() to add them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option2) {
        writer.name("id")
        NameOptionKeyAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
