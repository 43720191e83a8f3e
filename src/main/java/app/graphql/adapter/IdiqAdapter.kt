/*
 * Reads and writes the account object of AccountIdIqQuery, which carries only the nullable idiq
 * flag. AccountAdapter reaches it through obj(), which supplies the object's braces.
 */
package app.graphql.adapter

import app.graphql.AccountIdIqQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * A custom adapter to allow for parsing of the Idiq Account responses.
 */
internal object IdiqAdapter : Adapter<AccountIdIqQuery.Account> {
    private val FIELD_NAMES = listOf("idiq")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountIdIqQuery.Account {
        var idiq: Boolean? = null

        // read fields until no known one is left
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // NullableBooleanAdapter maps a JSON null to a Kotlin null instead of failing.
                0 -> idiq = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Nothing here is required: {} and {"idiq": null} both give Account(idiq = null), while
        // {"idiq": true} gives idiq = true.
        return AccountIdIqQuery.Account(
            idiq = idiq
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountIdIqQuery.Account) {
        // The name is always written, so a null flag comes out as "idiq": null rather than being
        // left out.
        writer.name("idiq")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.idiq)
    }
}
