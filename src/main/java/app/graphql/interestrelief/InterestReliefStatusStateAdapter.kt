/*
 * Reads and writes an InterestReliefStatusState as a single JSON string, writing its rawValue and
 * reading it back through safeValueOf.
 */
package app.graphql.interestrelief

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import uk.co.alviro.creditcard.graphql.interest_relief.type.InterestReliefStatusState

object InterestReliefStatusStateAdapter : Adapter<InterestReliefStatusState> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterestReliefStatusState) =
        writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterestReliefStatusState {
        // A JSON null makes the !! throw a NullPointerException before safeValueOf is reached.
        val value = reader.nextString()!!
        return InterestReliefStatusState.safeValueOf(value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterestReliefStatusState) {
        writer.value(value.rawValue)
    }
}
