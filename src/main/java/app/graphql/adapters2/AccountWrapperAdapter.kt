/*
 * Reads and writes an object whose one required field, "account", is delegated to
 * ProductDataAdapter. fromJson loops over field names until none of the listed ones remain, then
 * builds AccountData. toJson forwards to writeData, which emits only the name and value, so the
 * enclosing object must already be open.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ProductData.AccountData
import operations.ProductData.ProductDataPayload

object AccountWrapperAdapter : Adapter<AccountData> {
    private val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountData {
        var account: ProductDataPayload? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Without nullable(), a JSON null here fails, and a missing field makes account!!
                // throw once the loop ends.
                0 -> account = ProductDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> return AccountData(account = account!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountData) {
        writeData(writer, customScalarAdapters, value)
    }

    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountData) {
        writer.name("account")
        ProductDataAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
