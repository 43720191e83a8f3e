/*
 * Converts the alveRioAction object of AlveRioStepsQuery into its two lists, reading creditLevels
 * elements with CreditLevelAdapter and creditBuilder elements with CreditActionAdapter.
 */
package app.credit.adapters

import app.alverio.AlveRioStepsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps AlveRioStepsQuery.AlveRioAction, which holds two lists that may each be null.
 */
object CreditInfoAdapter : Adapter<AlveRioStepsQuery.AlveRioAction> {

    private val RESPONSE_NAMES = listOf(
        "creditLevels",
        "creditBuilder"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioStepsQuery.AlveRioAction {
        var creditLevels: List<AlveRioStepsQuery.CreditLevel?>? = null
        var creditBuilder: List<AlveRioStepsQuery.CreditBuilder?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads from right to left. The outer nullable() accepts a null list,
                // list() walks the array, the inner nullable() accepts null elements, and obj()
                // opens each element object. Example: [null, {"level": 2}] gives a two-item list
                // whose first item is null.
                0 -> creditLevels = CreditLevelAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // creditBuilder uses the same chain, so each non-null element must still carry
                // createdAt, expiryAt and id.
                1 -> creditBuilder = CreditActionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AlveRioStepsQuery.AlveRioAction(
            creditLevels = creditLevels,
            creditBuilder = creditBuilder
        )
    }

    /**
     * Both names are always written, with JSON null for a list that is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioStepsQuery.AlveRioAction) {
        writer.name("creditLevels")
        CreditLevelAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.creditLevels)
        writer.name("creditBuilder")
        CreditActionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.creditBuilder)
    }
}
