/*
 * Writes the registration fields accountNumber, consentGiven and alveRioState as bare name-value
 * pairs into an object that the caller opens and closes.
 */
package app.alverio2

import app.credit.types.AlveRioRegistrationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes AlveRioRegistrationInput; input types are only written.
 */
object AlveRioInputAdapter : Adapter<AlveRioRegistrationInput> {
    /**
     * Reading always throws IllegalStateException, because this input type is only written.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioRegistrationInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioRegistrationInput) {
        writer.name("accountNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
        writer.name("consentGiven")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.consentGiven)
        writer.name("alveRioState")
        // alveRioState goes out as its rawValue through writer.value directly, not through an
        // adapter, so the server receives rawValue itself rather than the enum constant's name.
        writer.value(value.alveRioState.rawValue)
    }
}
