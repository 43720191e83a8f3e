/*
 * Defines a variable-free Apollo query that fetches the account's idiq flag. Apollo sends the
 * operation using document() or id(), parses the JSON response into Data through adapter(), and
 * uses the selection tree from rootField() for its normalized cache. Because the query takes no
 * variables, every instance is interchangeable.
 */
package app.graphql

import app.graphql.adapter.AccountAdapter
import jalbeto.AccountIdiqQuery as AccountIdIqQuerySelections
import app.schema.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AccountIdIqQuery : Query<AccountIdIqQuery.Data> {
    override fun id(): String {
        return "2c5459653b6d30d71d733bd9c5f20d97df377f971f0b0a4dc29fbc4b0834ab58"
    }

    override fun name(): String {
        return "AccountIdIqQuery"
    }

    override fun document(): String {
        return Companion.document
    }

    override fun adapter(): Adapter<Data> {
        return AccountAdapter.obj()
    }

    /**
     * Equality depends only on the exact class, so any two instances are equal; hashCode below
     * agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == AccountIdIqQuery::class.java
    }

    /**
     * Writes nothing because the document declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun hashCode(): Int {
        return AccountIdIqQuery::class.hashCode()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .selections(AccountIdIqQuerySelections.INSTANCE.accountSelections)
            .build()
    }

    data class Data(val account: Account) : Query.Data
    data class Account(val idiq: Boolean?)
    companion object {
        val document: String
            get() = "query AccountIdIqQuery { account { idiq } }"
    }
}
