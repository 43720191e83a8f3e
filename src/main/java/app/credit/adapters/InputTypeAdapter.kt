/*
 * Serializes the variables of the user interaction mutation by writing its "input" value as a
 * nested object through AlveRioUpdateInputAdapter.
 */
package app.credit.adapters

import app.alverio.UserInteractionMutation
import app.alverio2.AlveRioUpdateInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Writes the mutation's input variable; reading it back is not supported.
 */
object InputTypeAdapter : Adapter<UserInteractionMutation> {

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: UserInteractionMutation
	) {
		writer.name("input")
		// obj() supplies the braces around the input object; the enclosing variables object must
		// already be open when this runs, since no beginObject is called here.
		AlveRioUpdateInputAdapter.obj().toJson(
			writer, customScalarAdapters, value.input
		)
	}

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInteractionMutation {
		throw IllegalStateException("Input type used in output position")
	}
}
