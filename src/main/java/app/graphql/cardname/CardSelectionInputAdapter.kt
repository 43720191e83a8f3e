/*
 * Writes a CardSelectionInput as JSON for Apollo requests; it only serialises, since this type is
 * only sent, never read from a response.
 */
package app.graphql.cardname

import com.apollographql.apollo3.api.json.JsonWriter
import graphqlinput.CardSelectionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object CardSelectionInputAdapter : Adapter<CardSelectionInput> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardSelectionInput) =
        writeValue(writer, customScalarAdapters, value)

    /**
     * Any attempt to read this type from JSON throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardSelectionInput = throw IllegalStateException(
        "Input type used in output position"
    )

    /**
     * Writes the three fields in order (cardNumber, option, showTitle) without opening or closing
     * an object, so the enclosing object must come from the caller, as obj() does for option
     * below.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardSelectionInput) {
        writer.name("cardNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)

        writer.name("option")
        // obj() wraps the option adapter so its fields are written inside their own nested object.
        OptionInputAdapter.obj().toJson(writer, customScalarAdapters, value.option)

        writer.name("showTitle")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.showTitle)
    }
}
