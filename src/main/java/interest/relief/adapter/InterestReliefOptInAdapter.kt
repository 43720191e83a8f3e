/*
 * Reads and writes the top-level data of the interest relief opt-in mutation. Its only field,
 * interestReliefOptIn, goes through OptedInAdapter wrapped in obj() for the braces and nullable()
 * for JSON null, so the Data may hold null.
 */
package interest.relief.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import beltavo.InterestReliefOptInMutation
import com.apollographql.apollo3.api.json.JsonWriter

private val RESPONSE_NAMES = listOf("interestReliefOptIn")

object InterestReliefOptInAdapter : Adapter<InterestReliefOptInMutation.Data> {
    // Expects the reader to be already inside the data object. The loop stops once selectName
    // gives an index outside RESPONSE_NAMES, and the field stays null if it never appeared.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterestReliefOptInMutation.Data {
        var interestReliefOptIn: InterestReliefOptInMutation.InterestReliefOptIn? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> interestReliefOptIn = OptedInAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InterestReliefOptInMutation.Data(interestReliefOptIn)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterestReliefOptInMutation.Data) {
        writer.name("interestReliefOptIn")
        OptedInAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.interestReliefOptIn)
    }
}
