package app.credit.adapters

import app.alverio.CreditSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps the "alveRio" field of an account object; the braces come from the obj() wrapper that
 * AccountWrapperAdapter uses.
 */
object AlveRioWrapperAdapter : Adapter<CreditSummaryQuery.Account> {
	private val RESPONSE_NAMES =
		listOf("alveRio")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditSummaryQuery.Account {
		var alveRio: CreditSummaryQuery.AlveRio? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// With nullable(), a JSON null or an absent key gives a null alveRio instead
				// of failing.
				0 -> alveRio = CreditSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return CreditSummaryQuery.Account(
			alveRio = alveRio
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditSummaryQuery.Account
	) {
		writer.name("alveRio")
		// A null alveRio is written as an explicit JSON null, so the key is always present.
		CreditSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters,
			value.alveRio)
	}
}
