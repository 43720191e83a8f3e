/*
 * Converts the eligibility query's response data to and from JSON. It reads the single account
 * field and hands that nested object to AlveRioEligibilityAdapter.
 */
package app.credit.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import app.alverio.GetAlveRioEligibilityQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object AccountAdapter : Adapter<GetAlveRioEligibilityQuery.Data> {
    private val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlveRioEligibilityQuery.Data {
        var account: GetAlveRioEligibilityQuery.Account? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> account = AlveRioEligibilityAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The account field is required. If the loop ends before it is read, the non-null
        // assertion throws instead of building Data.
        return GetAlveRioEligibilityQuery.Data(account!!)
    }

    /**
     * This writes only the field name and value, so the caller must already have opened the
     * enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAlveRioEligibilityQuery.Data) {
        writer.name("account")
        AlveRioEligibilityAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
