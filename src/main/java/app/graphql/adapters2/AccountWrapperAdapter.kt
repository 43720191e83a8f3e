package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ProductData.AccountData
import operations.ProductData.ProductDataPayload

object AccountWrapperAdapter : b_2<AccountData> {
    private val RESPONSE_NAMES = listOf("account")

    /**
     * The account field is required. If the object ends before "account" is read, the !! throws a
     * NullPointerException.
     */
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountData {
        var account: ProductDataPayload? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This read goes straight through ProductDataAdapter, matching the non-null
                // account passed to AccountData.
                0 -> account = d_2.d(ProductDataAdapter).b(reader, customScalarAdapters)
                else -> return AccountData(account = account!!)
            }
        }
    }

    override fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountData) {
        writeData(writer, customScalarAdapters, value)
    }

    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountData) {
        writer.name("account")
        d_2.d(ProductDataAdapter).a(writer, customScalarAdapters, value.account)
    }
}
