/*
 * Reads and writes the query's Data root, which holds one required "account" object. The nested
 * object is handled by OrgAccountAdapter wrapped with obj().
 */
package app.adapters.cards

import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.MyCardQuery.Account
import app.operation.MyCardQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object CardAccountAdapter: Adapter<Data> {
    private val FIELD_NAMES = listOf(
      "account"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var account: Account? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                // obj() makes the wrapped adapter consume the nested object's braces around its
                // fields.
                0 -> account = OrgAccountAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "account" is absent, account stays null and !! throws.
        return Data(account = account!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data,
    ) {
        writer.name("account")
        OrgAccountAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
