/*
 * Converts the account object of AlveRioStepsQuery, whose one field alveRioAction is passed to
 * CreditInfoAdapter. It sits between AccountHolderAdapter and CreditInfoAdapter, and it expects
 * obj() to have opened the surrounding object.
 */
package app.credit.adapters

import app.alverio.AlveRioStepsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps AlveRioStepsQuery.Account. A JSON null or an absent alveRioAction both give null.
 */
object AlveRioActionAdapter : Adapter<AlveRioStepsQuery.Account> {

    private val RESPONSE_NAMES = listOf(
        "alveRioAction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioStepsQuery.Account {
        var alveRioAction: AlveRioStepsQuery.AlveRioAction? = null
        // break@loop ends the while loop at the first selectName result that is not 0. A repeated
        // key overwrites the earlier value.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null before obj() would try to open an object.
                0 -> alveRioAction = CreditInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        return AlveRioStepsQuery.Account(
            alveRioAction = alveRioAction
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioStepsQuery.Account) {
        // The name is written even when alveRioAction is null, followed by a JSON null.
        writer.name("alveRioAction")
        CreditInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.alveRioAction)
    }
}
