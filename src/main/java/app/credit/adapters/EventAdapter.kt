/*
 * Decodes and encodes the result of the user interaction mutation, an object with one required
 * string, "event".
 */
package app.credit.adapters

import app.alverio.UserInteractionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventAdapter : Adapter<UserInteractionMutation.UserInteraction> {
	private val RESPONSE_NAMES =
		listOf("event")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInteractionMutation.UserInteraction {
		var event: String? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// StringAdapter is the non-null variant, so it expects a JSON string here rather
				// than null.
				0 -> event = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// If the "event" key never appears, event stays null and the !! throws
		// NullPointerException.
		return UserInteractionMutation.UserInteraction(
			event = event!!
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: UserInteractionMutation.UserInteraction
	) {
		writer.name("event")
		StringAdapter.toJson(writer, customScalarAdapters, value.event)
	}
}
