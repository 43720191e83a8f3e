package app.credit.adapters

import app.alverio.CreditViewUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Account level of the credit view URL query; it holds only "alveRio" and expects the reader
 * to be inside the account object.
 */
object AlveRioDataAdapter : Adapter<CreditViewUrlQuery.Account> {
	private val RESPONSE_NAMES =
		listOf("alveRio")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditViewUrlQuery.Account {
		var alveRio: CreditViewUrlQuery.AlveRio? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// A JSON null or a missing key gives a null alveRio rather than an error.
				0 -> alveRio = CreditViewUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return CreditViewUrlQuery.Account(
			alveRio = alveRio
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditViewUrlQuery.Account
	) {
		writer.name("alveRio")
		// A null alveRio is written as an explicit JSON null, so the key is always present.
		CreditViewUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
			value.alveRio)
	}
}
