/*
 * Handles the "alveRio" level of the credit summary query, which holds only a nullable
 * "creditSummary" object. The fields of that object are parsed by CreditScoreDataAdapter inside an
 * obj() wrapper.
 */
package app.credit.adapters

import app.alverio.CreditSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreditSummaryAdapter : Adapter<CreditSummaryQuery.AlveRio> {
	private val RESPONSE_NAMES =
		listOf("creditSummary")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditSummaryQuery.AlveRio {
		var creditSummary: CreditSummaryQuery.CreditSummary? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// A JSON null for creditSummary, or no such key, leaves it null, so callers must
				// handle an AlveRio with no summary.
				0 -> creditSummary = CreditScoreDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return CreditSummaryQuery.AlveRio(
			creditSummary = creditSummary
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditSummaryQuery.AlveRio
	) {
		writer.name("creditSummary")
		CreditScoreDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
			value.creditSummary)
	}
}
