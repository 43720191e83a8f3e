/*
 * Decodes and encodes one score reason code, made of a code, a positive flag and a message, all
 * nullable. CreditScoreDataAdapter applies it to each non-null element of the scoreReasonCodes
 * array.
 */
package app.credit.adapters

import app.alverio.CreditSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : Adapter<CreditSummaryQuery.ScoreReasonCode> {
	/**
	 * Indexes 0, 1 and 2 match the when branches below, so reordering this list without them would
	 * put values in the wrong fields.
	 */
	private val RESPONSE_NAMES =
		listOf(
			"code",
			"positive",
			"message"
		)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditSummaryQuery.ScoreReasonCode {
		var code: String? = null
		var positive: Boolean? = null
		var message: String? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// Keys are matched by name in whatever order they arrive; an object such as
				// {"message":"m","code":"X"} fills code and message and leaves positive null.
				0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> positive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
				2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return CreditSummaryQuery.ScoreReasonCode(
			code = code,
			positive = positive,
			message = message
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: CreditSummaryQuery.ScoreReasonCode
	) {
		writer.name("code")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
		writer.name("positive")
		NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.positive)
		writer.name("message")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
	}
}
