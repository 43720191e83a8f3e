/*
 * Reads and writes one inbox message, a flat object of seven fields. These mix plain strings, a
 * date of any JSON shape, a MarkState from MarkStateAdapter and an optional attachment delegated
 * to AttachmentAdapter. MessagesAdapter calls it for each list entry through obj(), which supplies
 * the braces, so fromJson only walks the fields and toJson only emits them.
 */
package app.graphql.adapter

import app.adapters.marks.MarkStateAdapter
import app.graphql.AccountInboxListQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.core.type.MarkState

/**
 * A custom adapter to allow for parsing of the Account message responses.
 */
internal object MessageAdapter : Adapter<AccountInboxListQuery.Message2> {
    /**
     * The index of each name is the branch number in the when of fromJson, so both must change
     * together.
     */
    private val FIELD_NAMES = listOf("id", "type", "date", "title", "markStatus", "message", "attachment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInboxListQuery.Message2 {
        var id: String? = null
        var type: String? = null
        // date is held as Any because AnyAdapter returns whatever value the JSON holds, such as a
        // string or a number, without turning it into a date type.
        var date: Any? = null
        var title: String? = null
        var markStatus: MarkState? = null
        var message: String? = null
        var attachment: AccountInboxListQuery.Attachment? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> date = AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> markStatus = MarkStateAdapter.fromJson(reader, customScalarAdapters)
                5 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null attachment becomes null here. An object is handed to
                // AttachmentAdapter, which then needs all of its own required fields.
                6 -> attachment = AttachmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id, type, date, title and markStatus are required and throw a NullPointerException
        // through !! when missing, while message and attachment may stay null.
        return AccountInboxListQuery.Message2(
            id = id!!,
            type = type!!,
            date = date!!,
            title = title!!,
            markStatus = markStatus!!,
            message = message,
            attachment = attachment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountInboxListQuery.Message2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("date")
        AnyAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("markStatus")
        MarkStateAdapter.toJson(writer, customScalarAdapters, value.markStatus)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("attachment")
        AttachmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.attachment)
    }
}
