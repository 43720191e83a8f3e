/*
 * Reads and writes one message attachment as three required fields: id, filesize and __typename.
 * MessageAdapter uses it inside obj().nullable(), so the braces and a null attachment are dealt
 * with there, and this adapter only sees a present object.
 */
package app.graphql.adapter

import app.graphql.AccountInboxListQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * A custom adapter to allow for parsing of the message attachment responses.
 */
internal object AttachmentAdapter : Adapter<AccountInboxListQuery.Attachment> {

    /**
     * Each name's position in this list is the number selectName returns and the when branch in
     * fromJson, so reordering one means reordering the other.
     */
    private val FIELD_NAMES = listOf("id", "filesize", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInboxListQuery.Attachment {
        var id: String? = null
        // DoubleAdapter reads the JSON number as a Double, so a filesize of 2048 in the response
        // becomes 2048.0.
        var filesize: Double? = null
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> filesize = DoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three fields must be present: if any is missing, its variable is still null and !!
        // throws a NullPointerException.
        return AccountInboxListQuery.Attachment(
            id = id!!,
            filesize = filesize!!,
            __typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountInboxListQuery.Attachment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("filesize")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.filesize)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
