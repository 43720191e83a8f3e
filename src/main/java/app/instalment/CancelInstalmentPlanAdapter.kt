/*
 * Converts the data object of CancelInstalmentPlanMutation to and from JSON. It handles one field,
 * "cancelInstalmentPlan", whose object body is passed to InstalmentPlanAdapter, and it allows that
 * value to be JSON null.
 */
package app.instalment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.instalments.CancelInstalmentPlanMutation

public object CancelInstalmentPlanAdapter : Adapter<CancelInstalmentPlanMutation.Data> {
    private val FIELD_NAMES: List<String> = listOf(
        "cancelInstalmentPlan"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelInstalmentPlanMutation.Data {
        var cancelInstalmentPlan: CancelInstalmentPlanMutation.CancelInstalmentPlan? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The nullable() wrapper accepts a JSON null here and yields a Kotlin null instead
                // of calling InstalmentPlanAdapter.
                0 -> cancelInstalmentPlan = InstalmentPlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no `!!` check, so a response that lacks the field still builds Data, with
        // cancelInstalmentPlan left null.
        return CancelInstalmentPlanMutation.Data(
            cancelInstalmentPlan = cancelInstalmentPlan
        )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelInstalmentPlanMutation.Data) {
        writer.name("cancelInstalmentPlan")
        // A null plan is written as JSON null under the "cancelInstalmentPlan" name, so the key is
        // always present in the output.
        InstalmentPlanAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.cancelInstalmentPlan)
    }
}
