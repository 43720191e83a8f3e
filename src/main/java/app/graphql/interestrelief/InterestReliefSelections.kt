/*
 * Holds two fixed selection trees, each built once at initialisation and returned unchanged by
 * root(). One is the account's interest relief status and the other is the optedIn flag of
 * interestReliefOptIn.
 */
package app.graphql.interestrelief

import app.schema.AccountType
import app.schema.BooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.notNull
import uk.co.alviro.creditcard.graphql.interest_relief.type.InterestReliefStatusState

/**
 * account { interestReliefStatus }
 */
object InterestReliefStateSelections {
    /**
     * account is non-null, but interestReliefStatus inside it is nullable, so the status can be
     * absent while the account is present.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("account", AccountType.type.notNull()).selections(
            listOf(CompiledField.Builder("interestReliefStatus", InterestReliefStatusState.type).build())
        ).build()
    )

    fun root(): List<CompiledSelection> = root
}

/**
 * interestReliefOptIn { optedIn }
 */
object InterestReliefOptInSelections {
    /**
     * The InterestReliefOptIn object type is built inline here, and optedIn is nullable.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("interestReliefOptIn", ObjectType.Builder("InterestReliefOptIn").build()).selections(
            listOf(CompiledField.Builder("optedIn", BooleanType.type).build())
        ).build()
    )

    fun root(): List<CompiledSelection> = root
}
