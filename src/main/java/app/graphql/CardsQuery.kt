/*
 * Defines a variable-free Apollo query that fetches the account's idiq flag together with each
 * card's pending-activation, primary and frozen flags. Apollo sends the document or the id, parses
 * results through the adapter imported as CardsDataAdapter into Data, Account and Card, and reads
 * the selections from rootField() for its normalized cache.
 */
package app.graphql

import app.graphql.adapter.AccountAdapter2 as CardsDataAdapter
import jalbeto.CardsQuery as CardsQuerySelections
import app.schema.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CardsQuery : Query<CardsQuery.Data> {
    override fun id(): String {
        return "92dce7c3d58af64da1755ebd8fceb84ab3d0265966480183de2841aaea47f838"
    }

    override fun name(): String {
        return "CardsQuery"
    }

    override fun document(): String {
        return Companion.document
    }

    override fun adapter(): Adapter<Data> {
        return CardsDataAdapter.obj()
    }

    /**
     * Any instance equals any other instance of exactly this class, since there are no variables
     * to compare; hashCode uses the class so that it matches.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == CardsQuery::class.java
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun hashCode(): Int {
        return CardsQuery::class.hashCode()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .selections(CardsQuerySelections.INSTANCE.accountSelections)
            .build()
    }

    data class Data(val account: Account) : Query.Data
    data class Account(val idiq: Boolean?, val cards: List<Card?>?)
    /**
     * All three flags are nullable, so callers must treat null as a case separate from false.
     */
    data class Card(
        val isPendingActivation: Boolean?,
        val isPrimary: Boolean?,
        val isFrozen: Boolean?
    )

    companion object {
        val document: String
            get() = "query CardsQuery { account { idiq cards { isPendingActivation isPrimary isFrozen } } }"
    }
}
