package app.credit.adapters

import app.alverio.AlveRioUserRegistrationQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.s_2
import datetime.Date2
import scalars.DateAdapter

/**
 * Read and write both handle registrationDate first and consent second.
 */
object RegistrationConsentAdapter2 : b_2<AlveRioUserRegistrationQuery.Registration> {
    /**
     * Positions must match the when branches in b: 0 is registrationDate, 1 is consent.
     */
    private val RESPONSE_NAMES = listOf("registrationDate", "consent")

    override fun b(reader: JsonReader, customScalarAdapters: s_2): AlveRioUserRegistrationQuery.Registration {
        var registrationDate: Date2? = null
        var consent: Boolean? = null

        // Reading stops at the first result other than 0 or 1. A field that never appears stays
        // null.
        while (true) {
            when (reader.G1(RESPONSE_NAMES)) {
                0 -> registrationDate = d_2.b(DateAdapter).b(reader, customScalarAdapters)
                1 -> consent = d_2.l.b(reader, customScalarAdapters)
                else -> break
            }
        }

        return AlveRioUserRegistrationQuery.Registration(registrationDate, consent)
    }

    override fun a(writer: JsonWriter, customScalarAdapters: s_2, value: AlveRioUserRegistrationQuery.Registration) {
        writer.name("registrationDate")
        d_2.b(DateAdapter).a(writer, customScalarAdapters, value.registrationDate)
        writer.name("consent")
        d_2.l.a(writer, customScalarAdapters, value.consent)
    }
}
