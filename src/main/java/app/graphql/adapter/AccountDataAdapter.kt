/*
 * Converts AccountInboxListQuery data between JSON and objects through its one "account" field.
 * The nested object is read and written by MessagesAdapter wrapped in obj(), which adds that
 * object's opening and closing braces around it. This adapter writes no braces of its own, so it
 * relies on its caller for the outer object.
 */
package app.graphql.adapter

import app.graphql.AccountInboxListQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

/**
 * A custom adapter to allow for parsing of the Account data responses.
 */
internal object AccountDataAdapter : Adapter<AccountInboxListQuery.Data> {
    private val FIELD_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInboxListQuery.Data {
        var account: AccountInboxListQuery.Account? = null

        // read fields until no known one is left
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> account = MessagesAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without an account field leaves the variable null, so !! throws here rather
        // than returning Data.
        return AccountInboxListQuery.Data(
            account = account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountInboxListQuery.Data) {
        writer.name("account")
        MessagesAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
