/*
 * Maps the registration object of the user registration query to and from JSON. The object holds a
 * registration date, decoded by DateAdapter as a kotlinx LocalDate, and a consent flag. Both are
 * nullable, so missing or null values come through as null.
 */
package app.credit.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.nullable
import app.alverio.AlveRioUserRegistrationQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import kotlinx.datetime.LocalDate as Date2
import scalars.DateAdapter

object RegistrationConsentAdapter2 : Adapter<AlveRioUserRegistrationQuery.Registration> {
    /**
     * Indices in this list match the when branches below: 0 is the date and 1 is the consent flag.
     * Reordering the list without changing the branches would swap the fields.
     */
    private val RESPONSE_NAMES = listOf("registrationDate", "consent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioUserRegistrationQuery.Registration {
        var registrationDate: Date2? = null
        var consent: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registrationDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> consent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AlveRioUserRegistrationQuery.Registration(registrationDate, consent)
    }

    /**
     * Both fields are written in list order, nulls included, into an object the caller has already
     * opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioUserRegistrationQuery.Registration) {
        writer.name("registrationDate")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.registrationDate)
        writer.name("consent")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.consent)
    }
}
