/*
 * Reads and writes the innermost level of the credit view URL query, a single nullable
 * "creditViewUrl" string. AlveRioDataAdapter calls it inside an obj() wrapper, so this code sees
 * only the object's keys.
 */
package app.credit.adapters

import app.alverio.CreditViewUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditViewUrlAdapter : Adapter<CreditViewUrlQuery.AlveRio> {
	private val RESPONSE_NAMES =
		listOf("creditViewUrl")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditViewUrlQuery.AlveRio {
		var creditViewUrl: String? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// NullableStringAdapter turns a JSON null into a null creditViewUrl, and an absent
				// key also leaves it null.
				0 -> creditViewUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return CreditViewUrlQuery.AlveRio(
			creditViewUrl = creditViewUrl
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditViewUrlQuery.AlveRio
	) {
		writer.name("creditViewUrl")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.creditViewUrl)
	}
}
