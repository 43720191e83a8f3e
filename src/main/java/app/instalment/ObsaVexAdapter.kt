/*
 * Converts the account object of GetObsaVexQuery to and from JSON. It reads and writes only the
 * "obsaVex" array, and each element of that array is handled by InstalmentPlanAdapter2.
 */
package app.instalment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.instalments.GetObsaVexQuery

/**
 * Account object of the plans query. Only obsaVex is read from it.
 */
public object ObsaVexAdapter : Adapter<GetObsaVexQuery.Account> {
    private val FIELD_NAMES: List<String> = listOf(
        "obsaVex"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetObsaVexQuery.Account {
        var obsaVex: List<GetObsaVexQuery.InstalmentPlan>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The list() wrapper expects a JSON array and runs the object adapter once per
                // element, keeping the elements in their array order.
                0 -> obsaVex = InstalmentPlanAdapter2.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing obsaVex field throws NullPointerException here. An empty list is
        // accepted.
        return GetObsaVexQuery.Account(
            obsaVex = obsaVex!!
        )
    }

    /**
     * Writes the list under "obsaVex" through the same obj().list() chain, so output from toJson
     * can be read back by fromJson.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetObsaVexQuery.Account) {
        writer.name("obsaVex")
        InstalmentPlanAdapter2.obj().list().toJson(writer, customScalarAdapters,
            value.obsaVex)
    }
}
