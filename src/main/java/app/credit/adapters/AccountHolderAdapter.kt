/*
 * Turns the root object of AlveRioStepsQuery into its Data value and back, passing "account" to
 * AlveRioActionAdapter, the top of the chain down to CreditInfoAdapter. The reader must already be
 * inside the enclosing object.
 */
package app.credit.adapters

import app.alverio.AlveRioStepsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of AlveRioStepsQuery. The account field must be present and must be an object.
 */
object AccountHolderAdapter : Adapter<AlveRioStepsQuery.Data> {

    private val RESPONSE_NAMES = listOf(
        "account"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioStepsQuery.Data {
        var account: AlveRioStepsQuery.Account? = null

        // Index 0 is the position of "account" in RESPONSE_NAMES. A repeated account key
        // overwrites the earlier value, and any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> account = AlveRioActionAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key never appeared, account is still null and !! throws NullPointerException.
        return AlveRioStepsQuery.Data(
            account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioStepsQuery.Data) {
        writer.name("account")
        AlveRioActionAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
