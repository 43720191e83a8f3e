/*
 * Converts one creditBuilder entry of AlveRioStepsQuery, which CreditInfoAdapter reads as a list
 * of nullable objects. Dates go through DateTimeAdapter, wrapped in nullable() only for startAt.
 * id uses StringAdapter and the other strings use NullableStringAdapter, while the nested action
 * object goes to ActionTextsAdapter.
 */
package app.credit.adapters

import app.alverio.AlveRioStepsQuery
import kotlinx.datetime.Instant as DateTime
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import scalars.DateTimeAdapter

/**
 * Maps AlveRioStepsQuery.CreditBuilder. createdAt, expiryAt and id are required, and the other
 * five fields may be null.
 */
object CreditActionAdapter : Adapter<AlveRioStepsQuery.CreditBuilder> {

    /**
     * Each position in this list is the number a branch in fromJson matches, so names and branches
     * must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "createdAt",
        "startAt",
        "expiryAt",
        "id",
        "type",
        "action",
        "reason",
        "payment"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioStepsQuery.CreditBuilder {
        // Every field starts as null, so the loop can fill the fields in whatever order the JSON
        // supplies them.
        var createdAt: DateTime? = null
        var startAt: DateTime? = null
        var expiryAt: DateTime? = null
        var id: String? = null
        var type: String? = null
        var action: AlveRioStepsQuery.Action2? = null
        var reason: String? = null
        var payment: String? = null

        // A key seen twice keeps its later value. Reading stops at the first selectName result
        // outside 0 to 7.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // createdAt and expiryAt use DateTimeAdapter without nullable(), so a JSON null
                // for either one is not turned into null.
                0 -> createdAt = DateTimeAdapter.fromJson(reader, customScalarAdapters)
                1 -> startAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> expiryAt = DateTimeAdapter.fromJson(reader, customScalarAdapters)
                3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() handles an action that is JSON null. Otherwise obj() opens the object
                // and ActionTextsAdapter reads its fields.
                5 -> action = ActionTextsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> payment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Required fields are checked only here. For example, a response with no id passes through
        // the loop and then throws NullPointerException at id!!.
        return AlveRioStepsQuery.CreditBuilder(
            createdAt = createdAt!!,
            startAt = startAt,
            expiryAt = expiryAt!!,
            id = id!!,
            type = type,
            action = action,
            reason = reason,
            payment = payment
        )
    }

    /**
     * Writes all eight names in the order of RESPONSE_NAMES, with JSON null for each optional
     * field that is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioStepsQuery.CreditBuilder) {
        writer.name("createdAt")
        DateTimeAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("startAt")
        DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.startAt)
        writer.name("expiryAt")
        DateTimeAdapter.toJson(writer, customScalarAdapters, value.expiryAt)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("action")
        ActionTextsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.action)
        writer.name("reason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        writer.name("payment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.payment)
    }
}
