/*
 * Turns the root object of AlveRioUserRegistrationQuery into its Data value and back, passing the
 * "account" object to AlveRioHolderAdapter, which in turn hands alveRio to
 * RegistrationHolderAdapter. fromJson reads field names only, so the caller must already have
 * opened the enclosing JSON object and must close it afterwards.
 */
package app.credit.adapters

import app.alverio.AlveRioUserRegistrationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of AlveRioUserRegistrationQuery. It has the same shape as AccountHolderAdapter,
 * and account is required.
 */
object AccountDataAdapter2 : Adapter<AlveRioUserRegistrationQuery.Data> {

    private val RESPONSE_NAMES = listOf(
        "account"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioUserRegistrationQuery.Data {
        var account: AlveRioUserRegistrationQuery.Account? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper, so a JSON null account is not mapped to null
                // here; obj() opens and closes the object around AlveRioHolderAdapter.
                0 -> account = AlveRioHolderAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without an account key leaves account null, so !! throws
        // NullPointerException.
        return AlveRioUserRegistrationQuery.Data(
            account!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioUserRegistrationQuery.Data) {
        writer.name("account")
        AlveRioHolderAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }
}
