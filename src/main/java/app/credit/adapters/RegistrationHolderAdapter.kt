/*
 * Converts the alveRio object of AlveRioUserRegistrationQuery, which links AlveRioHolderAdapter to
 * RegistrationConsentAdapter2 by handing it the registration object.
 */
package app.credit.adapters

import app.alverio.AlveRioUserRegistrationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps AlveRioUserRegistrationQuery.AlveRio, which holds a single optional registration.
 */
object RegistrationHolderAdapter : Adapter<AlveRioUserRegistrationQuery.AlveRio> {

    private val RESPONSE_NAMES = listOf(
        "registration"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioUserRegistrationQuery.AlveRio {
        var registration: AlveRioUserRegistrationQuery.Registration? = null
        // The labeled break ends the loop at the first selectName result other than 0, and a
        // repeated registration key replaces the earlier value.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() maps a JSON null registration to null. Otherwise obj() opens the
                // object before RegistrationConsentAdapter2 reads it.
                0 -> registration = RegistrationConsentAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        return AlveRioUserRegistrationQuery.AlveRio(
            registration = registration
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioUserRegistrationQuery.AlveRio) {
        // The name is always written, with JSON null when registration is null.
        writer.name("registration")
        RegistrationConsentAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.registration)
    }
}
