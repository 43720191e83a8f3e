/*
 * Handles the middle level of the registration mutation result. AlveRioRegistrationAdapter reaches
 * it through obj(), and it hands the nullable "registration" object on to
 * RegistrationConsentAdapter, also wrapped in obj(), so that adapter deals only with the object's
 * keys.
 */
package app.credit.adapters

import app.alverio.AlveRioRegistrationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps the "registration" field inside "alveRioRegistration"; RegistrationConsentAdapter
 * parses what the field contains.
 */
object RegistrationWrapperAdapter : Adapter<AlveRioRegistrationMutation.AlveRioRegistration> {
	private val RESPONSE_NAMES = listOf("registration")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioRegistrationMutation.AlveRioRegistration {
		var registration: AlveRioRegistrationMutation.Registration? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// A JSON null or an absent "registration" key leaves registration null, and no
				// error is raised at this level.
				0 -> registration = RegistrationConsentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return AlveRioRegistrationMutation.AlveRioRegistration(
			registration = registration
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: AlveRioRegistrationMutation.AlveRioRegistration
	) {
		// The key is always written, with an explicit JSON null when registration is null.
		writer.name("registration")
		RegistrationConsentAdapter.obj().nullable().toJson(writer, customScalarAdapters,
			value.registration)
	}
}
