/*
 * Serialises the mutation's variables for Apollo: toJson writes the name input, followed by an
 * object holding only cardNumber as a string.
 */
package app.adapters.cards

import app.operation.ActivateCardsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the $input variable of ActivateCardsMutation as an ActivateCardsRequest object.
 */
object ActivateCardsVariablesAdapter : Adapter<ActivateCardsMutation> {
    /**
     * Reading always throws IllegalStateException, because this adapter only writes variables.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateCardsMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateCardsMutation) {
        writer.name("input")
        // The caller opens and closes the enclosing variables object; this adapter opens and
        // closes only the nested input object.
        writer.beginObject()
        writer.name("cardNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.input.cardNumber)
        writer.endObject()
    }
}
