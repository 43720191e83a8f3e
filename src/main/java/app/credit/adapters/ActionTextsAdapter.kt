/*
 * Converts the callToAction, overview and detail strings of an action object, reading and writing
 * each one with NullableStringAdapter. CreditActionAdapter reaches this adapter through
 * obj().nullable(), so it only sees the fields inside an already opened object.
 */
package app.credit.adapters

import app.alverio.AlveRioStepsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps AlveRioStepsQuery.Action2, the nested "action" object of a CreditBuilder. Each of the
 * three strings may be null or absent.
 */
object ActionTextsAdapter : Adapter<AlveRioStepsQuery.Action2> {

    private val RESPONSE_NAMES = listOf(
        "callToAction",
        "overview",
        "detail"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioStepsQuery.Action2 {
        var callToAction: String? = null
        var overview: String? = null
        var detail: String? = null

        // Branch numbers follow the order of RESPONSE_NAMES: 0 is callToAction, 1 is overview and
        // 2 is detail. A name that appears twice keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> callToAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> overview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: {"overview": "Pay on time"} gives callToAction null, overview "Pay on time" and
        // detail null.
        return AlveRioStepsQuery.Action2(
            callToAction = callToAction,
            overview = overview,
            detail = detail
        )
    }

    /**
     * All three names are always written, with a null value written as JSON null, so a round trip
     * turns an absent key into an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioStepsQuery.Action2) {
        writer.name("callToAction")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToAction)
        writer.name("overview")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.overview)
        writer.name("detail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
    }
}
