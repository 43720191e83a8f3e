/*
 * Describes a GraphQL query with no variables that reads the account's interestReliefStatus. The
 * Apollo client gets the id, name and document from the companion constants and writes no
 * variables. It parses the response with AccountAdapter into Data, whose non-null Account carries
 * a nullable InterestReliefStatusState. rootField links the selections from
 * InterestReliefStateSelections to the schema's Query root type.
 */
package beltavo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import interest.relief.adapter.AccountAdapter
import app.graphql.interestrelief.InterestReliefStateSelections
import app.schema.QueryType
import uk.co.alviro.creditcard.graphql.interest_relief.type.InterestReliefStatusState
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "MemberVisibilityCanBePrivate", "FunctionName")
class InterestReliefStateQuery : Query<InterestReliefStateQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Empty because the query takes no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * AccountAdapter here yields the top-level Data, not just the Account.
     */
    override fun adapter(): Adapter<Data> = AccountAdapter.obj()

    override fun rootField() =
        CompiledField.Builder("data", QueryType.type).selections(InterestReliefStateSelections.root()).build()

    /**
     * Stateless, so any two instances of this class are equal and share the class hash.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * account is non-null while its status is nullable, so a Data always has an Account but may
     * lack a status.
     */
    class Data(
        @JvmField val account: Account
    ) : Query.Data {
        fun getAccount(): Account = account

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (account != other.account) return false

            return true
        }

        override fun hashCode(): Int = account.hashCode()

        override fun toString(): String = "Data(account=$account)"
    }

    class Account(
        @JvmField val interestReliefStatus: InterestReliefStatusState?
    ) {
        fun getInterestReliefStatus(): InterestReliefStatusState? = interestReliefStatus

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Account) return false
            if (interestReliefStatus != other.interestReliefStatus) return false

            return true
        }

        /**
         * A null status hashes to 0.
         */
        override fun hashCode(): Int = interestReliefStatus?.hashCode() ?: 0

        override fun toString(): String = "Account(interestReliefStatus=$interestReliefStatus)"
    }

    companion object {
        const val OPERATION_ID: String = "796e9c6888fc8a5544723c6815972b1f9e0d5c6477d09d9f77c72f328c6db368"

        const val OPERATION_NAME: String = "InterestReliefStateQuery"

        /**
         * Selects only account { interestReliefStatus }, the shape that Data and Account mirror.
         */
        val OPERATION_DOCUMENT: String
            get() = "query InterestReliefStateQuery { account { interestReliefStatus } }"
    }

}
