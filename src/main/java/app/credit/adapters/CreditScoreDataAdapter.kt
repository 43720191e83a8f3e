/*
 * Decodes and encodes one credit summary: a latest flag, current and previous scores, a report
 * date and a list of score reason codes. All five fields are nullable, so a missing key leaves its
 * variable null; reason codes go to ResultAdapter and the date goes to the custom DateAdapter.
 */
package app.credit.adapters

import app.alverio.CreditSummaryQuery
import kotlinx.datetime.LocalDate as Date2
import scalars.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreditScoreDataAdapter : Adapter<CreditSummaryQuery.CreditSummary> {
	/**
	 * The order of this list fixes the index that selectName returns, so it must stay in step with
	 * the when branches in fromJson.
	 */
	private val RESPONSE_NAMES =
		listOf(
			"isLatest",
			"creditScore",
			"lastCreditScore",
			"reportDate",
			"scoreReasonCodes",
		)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditSummaryQuery.CreditSummary {
		var isLatest: Boolean? = null
		var creditScore: Int? = null
		var lastCreditScore: Int? = null
		var reportDate: Date2? = null
		var scoreReasonCodes: List<CreditSummaryQuery.ScoreReasonCode?>? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> isLatest = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
				1 -> creditScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				2 -> lastCreditScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				3 -> reportDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
				// Wrappers apply from the outside in: the outer nullable() allows a null list,
				// list() reads the array, and the inner nullable() allows null entries; for
				// example, [null, {"code":"A"}] gives two items, the first null.
				4 -> scoreReasonCodes = ResultAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return CreditSummaryQuery.CreditSummary(
			isLatest = isLatest,
			creditScore = creditScore,
			lastCreditScore = lastCreditScore,
			reportDate = reportDate,
			scoreReasonCodes = scoreReasonCodes
		)
	}

	/**
	 * Keys are written in a fixed order without braces of their own; the obj() wrapper in
	 * CreditSummaryAdapter opens and closes the object.
	 */
	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditSummaryQuery.CreditSummary
	) {
		writer.name("isLatest")
		NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLatest)
		writer.name("creditScore")
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.creditScore)
		writer.name("lastCreditScore")
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastCreditScore)
		writer.name("reportDate")
		DateAdapter.nullable().toJson(writer, customScalarAdapters, value.reportDate)
		writer.name("scoreReasonCodes")
		ResultAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
			value.scoreReasonCodes)
	}
}
