/*
 * Reads and writes the top-level data of the interest relief state query, whose one field,
 * account, is required. Its contents pass through InterestReliefStatusAdapter wrapped by obj(),
 * which adds the object braces that adapter does not handle itself.
 */
package interest.relief.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import beltavo.InterestReliefStateQuery
import com.apollographql.apollo3.api.json.JsonWriter

private val RESPONSE_NAMES = listOf("account")

object AccountAdapter : Adapter<InterestReliefStateQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterestReliefStateQuery.Data {
        var account: InterestReliefStateQuery.Account? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> account = InterestReliefStatusAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike the mutation adapters, this uses no nullable() wrapper, so a missing account
        // makes !! throw.
        return InterestReliefStateQuery.Data(
            account = account!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterestReliefStateQuery.Data) {
        writer.name("account")
        InterestReliefStatusAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
