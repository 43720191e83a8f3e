/*
 * Converts the top-level data object of GetObsaVexQuery to and from JSON, reading and writing only
 * its "account" field and passing that nested object to ObsaVexAdapter.
 */
package app.instalment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.instalments.GetObsaVexQuery

public object AccountAdapter : Adapter<GetObsaVexQuery.Data> {
    private val FIELD_NAMES: List<String> = listOf(
        "account"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetObsaVexQuery.Data {
        var account: GetObsaVexQuery.Account? = null

        while (true) {
            // The loop ends on any result other than 0. If "account" never appears, the variable
            // stays null and the `!!` below throws NullPointerException.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> account = ObsaVexAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetObsaVexQuery.Data(
            account = account!!
        )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetObsaVexQuery.Data) {
        writer.name("account")
        ObsaVexAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
