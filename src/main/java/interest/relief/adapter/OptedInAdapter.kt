/*
 * Converts the opt-in result object of the interest relief mutation, a single nullable optedIn
 * flag, field by field. InterestReliefOptInAdapter wraps it with obj() and nullable() for the
 * braces and a null result.
 */
package interest.relief.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import beltavo.InterestReliefOptInMutation
import com.apollographql.apollo3.api.json.JsonWriter

private val RESPONSE_NAMES = listOf("optedIn")

object OptedInAdapter : Adapter<InterestReliefOptInMutation.InterestReliefOptIn> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterestReliefOptInMutation.InterestReliefOptIn {
        var optedIn: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts true, false or JSON null, so optedIn can stay
                // null even when the field is present.
                0 -> optedIn = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InterestReliefOptInMutation.InterestReliefOptIn(optedIn)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterestReliefOptInMutation.InterestReliefOptIn) {
        writer.name("optedIn")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.optedIn)
    }
}
