/*
 * Writes the variables of cancelInstalmentPlan by hand instead of through an input-type adapter.
 * The input object holds the single id field, and fromJson always throws.
 */
package app.graphql.instalments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the $input variable of cancelInstalmentPlan as a CancelInstalmentPlanInput object.
 */
object CancelInstalmentPlanMutationAdapter : Adapter<CancelInstalmentPlanMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelInstalmentPlanMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelInstalmentPlanMutation) {
        writer.name("input")
        // beginObject and endObject must stay paired around id, or the variables JSON is left
        // unbalanced.
        writer.beginObject()
        writer.name("id")
        // StringAdapter accepts only a non-null String, so input.id is always present.
        StringAdapter.toJson(writer, customScalarAdapters, value.input.id)
        writer.endObject()
    }
}
