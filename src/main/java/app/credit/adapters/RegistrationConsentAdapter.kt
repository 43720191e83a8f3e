/*
 * Converts the registration object returned by AlveRioRegistrationMutation, reading
 * registrationDate through DateAdapter inside nullable() and consent through
 * NullableBooleanAdapter. It reads and writes field names only, so a caller must open and close
 * the surrounding object, for instance with obj().
 */
package app.credit.adapters

import app.alverio.AlveRioRegistrationMutation
import kotlinx.datetime.LocalDate as Date2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import scalars.DateAdapter

/**
 * Reads and writes AlveRioRegistrationMutation.Registration. Both fields are optional, so a
 * missing key leaves that field null.
 */
object RegistrationConsentAdapter : Adapter<AlveRioRegistrationMutation.Registration> {

    private val RESPONSE_NAMES = listOf(
        "registrationDate",
        "consent"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioRegistrationMutation.Registration {
        var registrationDate: Date2? = null
        var consent: Boolean? = null

        // Branch 0 is registrationDate and branch 1 is consent, following RESPONSE_NAMES. A key
        // given twice keeps its later value, and any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registrationDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> consent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: {"consent": true} gives registrationDate null and consent true.
        return AlveRioRegistrationMutation.Registration(
            registrationDate = registrationDate,
            consent = consent
        )
    }

    /**
     * Both names are always written, with each null value written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioRegistrationMutation.Registration) {
        writer.name("registrationDate")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.registrationDate)
        writer.name("consent")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.consent)
    }
}
