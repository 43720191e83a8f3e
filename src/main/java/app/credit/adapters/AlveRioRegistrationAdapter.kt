/*
 * Decodes and encodes the data returned by the registration mutation, a single nullable
 * "alveRioRegistration" object whose contents RegistrationWrapperAdapter handles. Because
 * nullable() wraps that adapter, a JSON null or an absent key gives Data with alveRioRegistration
 * = null instead of an exception.
 */
package app.credit.adapters

import app.alverio.AlveRioRegistrationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AlveRioRegistrationAdapter : Adapter<AlveRioRegistrationMutation.Data> {
	private val RESPONSE_NAMES =
		listOf("alveRioRegistration")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioRegistrationMutation.Data {
		var alveRioRegistration: AlveRioRegistrationMutation.AlveRioRegistration? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> alveRioRegistration = RegistrationWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return AlveRioRegistrationMutation.Data(
			alveRioRegistration = alveRioRegistration
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: AlveRioRegistrationMutation.Data
	) {
		// The key is written even when the value is null, because nullable() emits an explicit
		// JSON null.
		writer.name("alveRioRegistration")
		RegistrationWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters,
			value.alveRioRegistration)
	}
}
