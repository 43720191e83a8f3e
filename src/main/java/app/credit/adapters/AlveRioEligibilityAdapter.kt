package app.credit.adapters

import app.alverio.GetAlveRioEligibilityQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.s_2

object AlveRioEligibilityAdapter : b_2<GetAlveRioEligibilityQuery.Account> {
    /**
     * There is one entry, so only index 0 maps to a field. Adding names needs matching when
     * branches.
     */
    private val RESPONSE_NAMES = listOf("eligibleForAlveRioRegistration")

    override fun b(reader: JsonReader, customScalarAdapters: s_2): GetAlveRioEligibilityQuery.Account {
        var eligibleForAlveRioRegistration: Boolean? = null

        // Any other result ends the loop. If the field never appears, the Account holds null.
        while (true) {
            when (reader.G1(RESPONSE_NAMES)) {
                0 -> eligibleForAlveRioRegistration = d_2.l.b(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAlveRioEligibilityQuery.Account(eligibleForAlveRioRegistration)
    }

    override fun a(writer: JsonWriter, customScalarAdapters: s_2, value: GetAlveRioEligibilityQuery.Account) {
        writer.name("eligibleForAlveRioRegistration")
        d_2.l.a(writer, customScalarAdapters, value.eligibleForAlveRioRegistration)
    }
}
