/*
 * Converts the account object of AlveRioUserRegistrationQuery, which is reached from
 * AccountDataAdapter2, and passes its alveRio object to RegistrationHolderAdapter. fromJson
 * expects obj() to have already opened the enclosing object.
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
 * Maps AlveRioUserRegistrationQuery.Account. alveRio is optional, so an account without it
 * still parses.
 */
object AlveRioHolderAdapter : Adapter<AlveRioUserRegistrationQuery.Account> {

    private val RESPONSE_NAMES = listOf(
        "alveRio"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioUserRegistrationQuery.Account {
        var alveRio: AlveRioUserRegistrationQuery.AlveRio? = null
        // The loop ends at the first selectName result other than 0, and a repeated alveRio key
        // replaces the earlier value.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // alveRio may be JSON null. Otherwise RegistrationHolderAdapter reads its
                // fields inside the object that obj() opens.
                0 -> alveRio = RegistrationHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // Example: {"alveRio": null} and {} both give Account(alveRio = null).
        return AlveRioUserRegistrationQuery.Account(
            alveRio = alveRio
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioUserRegistrationQuery.Account) {
        // toJson always writes the alveRio name, so an absent field comes back as an explicit JSON
        // null.
        writer.name("alveRio")
        RegistrationHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.alveRio)
    }
}
