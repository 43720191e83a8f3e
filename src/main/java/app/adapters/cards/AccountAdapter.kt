/*
 * Converts the CardsToActivateQuery data root to and from JSON. The root has a single account
 * field, whose nested object is handled by LogoAndCardsAdapter wrapped with obj(), and obj()
 * supplies the enclosing braces. Reading accepts the fields in any order.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.CardsToActivateQuery.Account
import app.operation.CardsToActivateQuery.Data as CardsToActivateQueryData

object AccountAdapter : Adapter<CardsToActivateQueryData> {
    private val RESPONSE_NAMES = listOf("account")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CardsToActivateQueryData
    ) {
        writer.name("account")
        LogoAndCardsAdapter.obj()
            .toJson(writer, customScalarAdapters, value.account)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardsToActivateQueryData {
        var account: Account? = null
        // On each pass the reader selects the next listed name. Index 0 reads account, and any
        // other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> account = LogoAndCardsAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException if no account field was read, so the data root cannot
        // be built without an account.
        return CardsToActivateQueryData(account!!)
    }
}
