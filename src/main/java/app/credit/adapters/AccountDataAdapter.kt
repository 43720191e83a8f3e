/*
 * Decodes and encodes the top-level data of the credit view URL query, whose only field is
 * "account". The account object's contents go to AlveRioDataAdapter through an obj() wrapper,
 * which writes and reads the braces around them.
 */
package app.credit.adapters

import app.alverio.CreditViewUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AccountDataAdapter : Adapter<CreditViewUrlQuery.Data> {
	private val RESPONSE_NAMES =
		listOf("account")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditViewUrlQuery.Data {
		var account: CreditViewUrlQuery.Account? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> account = AlveRioDataAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// The account field is non-null, so if no "account" key was read the !! throws
		// NullPointerException.
		return CreditViewUrlQuery.Data(
			account = account!!
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditViewUrlQuery.Data
	) {
		writer.name("account")
		AlveRioDataAdapter.obj().toJson(writer, customScalarAdapters,
			value.account)
	}
}
