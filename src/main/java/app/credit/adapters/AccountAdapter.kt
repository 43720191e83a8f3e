package app.credit.adapters

import app.alverio.GetAlveRioEligibilityQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.s_2

object AccountAdapter : b_2<GetAlveRioEligibilityQuery.Data> {
    /**
     * Index 0 is the only position the loop below handles.
     */
    private val RESPONSE_NAMES = listOf("account")

    override fun b(reader: JsonReader, customScalarAdapters: s_2): GetAlveRioEligibilityQuery.Data {
        var account: GetAlveRioEligibilityQuery.Account? = null

        while (true) {
            when (reader.G1(RESPONSE_NAMES)) {
                0 -> account = d_2.d(AlveRioEligibilityAdapter).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException when no "account" field was read, because Data needs a
        // non-null Account.
        return GetAlveRioEligibilityQuery.Data(account!!)
    }

    override fun a(writer: JsonWriter, customScalarAdapters: s_2, value: GetAlveRioEligibilityQuery.Data) {
        writer.name("account")
        d_2.d(AlveRioEligibilityAdapter).a(writer, customScalarAdapters, value.account)
    }
}
