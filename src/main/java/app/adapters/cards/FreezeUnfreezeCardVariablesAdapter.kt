/*
 * Writes the mutation's variables for Apollo as an input object with freeze, written through
 * BooleanAdapter, and cardNumber, written through StringAdapter. With freeze true and a card
 * number "1234", the output is the name input followed by an object holding freeze true and
 * cardNumber "1234".
 */
package app.adapters.cards

import app.operation.FreezeUnfreezeCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the $input variable of FreezeUnfreezeCardMutation as a CardInput object.
 */
object FreezeUnfreezeCardVariablesAdapter : Adapter<FreezeUnfreezeCardMutation> {
    /**
     * Reading always throws IllegalStateException, because these variables are only written.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FreezeUnfreezeCardMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FreezeUnfreezeCardMutation) {
        writer.name("input")
        // Only the nested input object is opened and closed here; the enclosing variables object
        // belongs to the caller.
        writer.beginObject()
        writer.name("freeze")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.input.freeze)
        writer.name("cardNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.input.cardNumber)
        writer.endObject()
    }
}
