/*
 * Converts a JSON object to and from AlveRioCreditSummaryResponse for Moshi. The constructor
 * fetches one delegate adapter per field type. fromJson matches each name in the object against
 * options by index, fills nullable locals, and checks required fields only after the object ends.
 * toJson writes the same four names in a fixed order through the same delegates and rejects a null
 * value outright.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class AlveRioCreditSummaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlveRioCreditSummaryResponse>() {
    /**
     * The order of these names sets the indexes selectName returns in fromJson, so reordering them
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
    .of("creditScore", "lastCreditScore", "reportDate", "scoreReasonCodes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "creditScore")

    /**
     * Uses the boxed Integer type so that a JSON null for lastCreditScore reads as null, while a
     * null creditScore is rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "lastCreditScore")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "reportDate")

    private val listOfAlveRioScoreReasonCodesAdapter: JsonAdapter<List<AlveRioScoreReasonCodes>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
       AlveRioScoreReasonCodes::class.java), emptySet(), "scoreReasonCodes")

    public override fun fromJson(reader: JsonReader): AlveRioCreditSummaryResponse {
        // A name seen twice keeps its last value.
        var creditScore: Int? = null
        var lastCreditScore: Int? = null
        var reportDate: String? = null
        var scoreReasonCodes: List<AlveRioScoreReasonCodes>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Example: for {"creditScore":700,"extra":1,"reportDate":"d","scoreReasonCodes":[]}
            // selectName yields 0, -1, 2, 3, so extra is skipped and lastCreditScore stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> creditScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditScore", "creditScore", reader)
                1 -> lastCreditScore = nullableIntAdapter.fromJson(reader)
                2 -> reportDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportDate", "reportDate", reader)
                3 -> scoreReasonCodes = listOfAlveRioScoreReasonCodesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoreReasonCodes", "scoreReasonCodes", reader)
            }
        }
        reader.endObject()
        // Required fields are checked here, after endObject, so a missing one throws
        // missingProperty, while a null value was already rejected inside the loop.
        return AlveRioCreditSummaryResponse(
            creditScore = creditScore ?: throw Util.missingProperty("creditScore", "creditScore", reader),
            lastCreditScore = lastCreditScore,
            reportDate = reportDate ?: throw Util.missingProperty("reportDate", "reportDate", reader),
            scoreReasonCodes = scoreReasonCodes ?: throw Util.missingProperty("scoreReasonCodes", "scoreReasonCodes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, response: AlveRioCreditSummaryResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("creditScore")
        intAdapter.toJson(writer, response.creditScore)
        writer.name("lastCreditScore")
        nullableIntAdapter.toJson(writer, response.lastCreditScore)
        writer.name("reportDate")
        stringAdapter.toJson(writer, response.reportDate)
        writer.name("scoreReasonCodes")
        listOfAlveRioScoreReasonCodesAdapter.toJson(writer, response.scoreReasonCodes)
        writer.endObject()
    }

    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("AlveRioCreditSummaryResponse").append(')')
    }
}
