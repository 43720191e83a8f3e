/*
 * Maps the activated flag of the activateCards result as a nullable JSON boolean. It writes only
 * the name and value; the obj() wrapper in ActivateCardsAdapter adds the braces around them.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.ActivateCardsMutation.ActivateCards as ActivateCardsInput

object ActivatedAdapter : Adapter<ActivateCardsInput> {
    private val RESPONSE_NAMES = listOf("activated")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivateCardsInput
    ) {
        writer.name("activated")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.activated)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateCardsInput {
        var activated: Boolean? = null
        // The flag stays null when the field is absent or is JSON null. If the name repeats, the
        // last occurrence wins because each match overwrites the variable.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activated = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ActivateCardsInput(activated)
    }
}
