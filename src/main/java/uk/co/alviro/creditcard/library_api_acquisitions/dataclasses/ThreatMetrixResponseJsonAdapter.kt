/*
 * Converts ThreatMetrixResponse to and from a JSON object in the form of a Moshi generated
 * adapter. fromJson walks the object's names and matches each one against the options table by
 * index. It fills local variables that start as null, then builds the data class once the object
 * is closed. toJson writes all eight names in a fixed order. Both directions share the two
 * delegate adapters, which are built once from the Moshi instance in the constructor.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThreatMetrixResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThreatMetrixResponse>() {
    /**
     * Index order here is the contract for the when branches in fromJson: position 0 is requestId
     * through position 7 summaryRiskScore, so reordering or inserting a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("requestId", "requestResult", "unknownSession",
            "reviewStatus", "riskRating", "errorDetail", "sessionId",
            "summaryRiskScore")

    /**
     * One delegate serves all seven String fields, since none of them carries a qualifier
     * annotation.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
            String::class.java, emptySet(), "requestId")

    /**
     * javaObjectType asks for the boxed Integer so the adapter can yield null; the primitive int
     * type would not accept a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "summaryRiskScore")

    public override fun fromJson(reader: JsonReader): ThreatMetrixResponse {
        var requestId: String? = null
        var requestResult: String? = null
        var unknownSession: String? = null
        var reviewStatus: String? = null
        var riskRating: String? = null
        var errorDetail: String? = null
        var sessionId: String? = null
        var summaryRiskScore: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name repeated in the input is read each time and the last value wins; a name never
            // seen leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next name for the following selectName.
                    reader.skipValue()
                }
                0 -> requestId = nullableStringAdapter.fromJson(reader)
                1 -> requestResult = nullableStringAdapter.fromJson(reader)
                2 -> unknownSession = nullableStringAdapter.fromJson(reader)
                3 -> reviewStatus = nullableStringAdapter.fromJson(reader)
                4 -> riskRating = nullableStringAdapter.fromJson(reader)
                5 -> errorDetail = nullableStringAdapter.fromJson(reader)
                6 -> sessionId = nullableStringAdapter.fromJson(reader)
                7 -> summaryRiskScore = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ThreatMetrixResponse(
                requestId = requestId,
                requestResult = requestResult,
                unknownSession = unknownSession,
                reviewStatus = reviewStatus,
                riskRating = riskRating,
                errorDetail = errorDetail,
                sessionId = sessionId,
                summaryRiskScore = summaryRiskScore
        )
    }

    /**
     * Calls name for every field even when its value is null; whether a null pair appears in the
     * output is left to the writer's settings.
     */
    public override fun toJson(writer: JsonWriter, value_: ThreatMetrixResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("requestResult")
        nullableStringAdapter.toJson(writer, value_.requestResult)
        writer.name("unknownSession")
        nullableStringAdapter.toJson(writer, value_.unknownSession)
        writer.name("reviewStatus")
        nullableStringAdapter.toJson(writer, value_.reviewStatus)
        writer.name("riskRating")
        nullableStringAdapter.toJson(writer, value_.riskRating)
        writer.name("errorDetail")
        nullableStringAdapter.toJson(writer, value_.errorDetail)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("summaryRiskScore")
        nullableIntAdapter.toJson(writer, value_.summaryRiskScore)
        writer.endObject()
    }

    public override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("ThreatMetrixResponse").append(')').toString()
}
