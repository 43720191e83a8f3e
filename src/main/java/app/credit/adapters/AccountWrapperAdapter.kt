/*
 * Decodes and encodes the top-level data of the credit summary query. Its single "account" object
 * goes to AlveRioWrapperAdapter inside an obj() wrapper, so data passes down account, then
 * alveRio, then creditSummary, then the score reason codes.
 */
package app.credit.adapters

import app.alverio.CreditSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AccountWrapperAdapter : Adapter<CreditSummaryQuery.Data> {
	private val RESPONSE_NAMES =
		listOf("account")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditSummaryQuery.Data {
		var account: CreditSummaryQuery.Account? = null
		// selectName gives 0 while the next key is "account", and any other result ends the loop;
		// a missing account then makes the !! below throw.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> account = AlveRioWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return CreditSummaryQuery.Data(
			account = account!!
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditSummaryQuery.Data
	) {
		writer.name("account")
		AlveRioWrapperAdapter.obj().toJson(writer, customScalarAdapters,
			value.account)
	}
}
