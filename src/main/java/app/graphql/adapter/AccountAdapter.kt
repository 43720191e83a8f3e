/*
 * Converts the data of AccountIdIqQuery between JSON and objects by reading and writing its single
 * "account" field, whose nested object is handled by IdiqAdapter wrapped in obj(). fromJson and
 * toJson deal only with the fields and not with the enclosing braces, so a caller is expected to
 * wrap this adapter in obj() too.
 */
package app.graphql.adapter

import app.graphql.AccountIdIqQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

/**
 * A custom adapter to allow for parsing of the Account responses.
 */
internal object AccountAdapter : Adapter<AccountIdIqQuery.Data> {
    private val FIELD_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountIdIqQuery.Data {
        var account: AccountIdIqQuery.Account? = null

        // read fields until no known one is left
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> account = IdiqAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The account field is required: for the input {} the variable stays null and !! throws a
        // NullPointerException instead of building Data.
        return AccountIdIqQuery.Data(
            account = account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountIdIqQuery.Data) {
        writer.name("account")
        IdiqAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
