/*
 * Maps the eligibility query's account object to and from JSON. Its one field, a nullable
 * registration-eligibility flag, is read and written with Apollo's NullableBooleanAdapter.
 */
package app.credit.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import app.alverio.GetAlveRioEligibilityQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object AlveRioEligibilityAdapter : Adapter<GetAlveRioEligibilityQuery.Account> {
    private val RESPONSE_NAMES = listOf("eligibleForAlveRioRegistration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlveRioEligibilityQuery.Account {
        var eligibleForAlveRioRegistration: Boolean? = null

        // Names are read until selectName returns anything other than 0, which is the only branch
        // that stores a value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> eligibleForAlveRioRegistration = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field never appeared, the flag stays null and is passed into Account unchanged.
        return GetAlveRioEligibilityQuery.Account(eligibleForAlveRioRegistration)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAlveRioEligibilityQuery.Account) {
        writer.name("eligibleForAlveRioRegistration")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.eligibleForAlveRioRegistration)
    }
}
