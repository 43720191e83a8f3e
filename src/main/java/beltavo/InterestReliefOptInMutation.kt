/*
 * Describes a GraphQL mutation, run through the Apollo Kotlin runtime, that sends
 * interestReliefOptIn with no arguments and reads back the optedIn flag. The client takes the
 * operation id, name and document text from the companion constants and writes no variables. It
 * hands the response to InterestReliefOptInAdapter, which builds Data holding a nullable
 * InterestReliefOptIn with a nullable Boolean. rootField links the selection set from
 * InterestReliefOptInSelections to the schema's Mutation root type.
 */
package beltavo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import interest.relief.adapter.InterestReliefOptInAdapter
import app.graphql.interestrelief.InterestReliefOptInSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "MemberVisibilityCanBePrivate", "FunctionName")
class InterestReliefOptInMutation : Mutation<InterestReliefOptInMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Left empty because the document declares no variables, so nothing is written to the request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = InterestReliefOptInAdapter.obj()

    override fun rootField() = CompiledField.Builder("data", MutationType.type).selections(InterestReliefOptInSelections.root()).build()

    /**
     * The operation holds no state, so every instance equals any other of the same class; hashCode
     * below uses the class alone to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    class Data(
        @JvmField val interestReliefOptIn: InterestReliefOptIn?
    ) : Mutation.Data {
        fun getInterestReliefOptIn(): InterestReliefOptIn? = interestReliefOptIn

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (interestReliefOptIn != other.interestReliefOptIn) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // A null field adds 0, so Data(null) hashes to 0.
            result = 31 * result + (interestReliefOptIn?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Data(interestReliefOptIn=$interestReliefOptIn)"
    }

    class InterestReliefOptIn(
        @JvmField val optedIn: Boolean?
    ) {
        fun getOptedIn(): Boolean? = optedIn

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InterestReliefOptIn) return false
            if (optedIn != other.optedIn) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (optedIn?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "InterestReliefOptIn(optedIn=$optedIn)"
    }

    companion object {
        const val OPERATION_ID: String = "963fe212d17d5b7dc8fe0896c7507f7980c12ddf6994a0f8568641b2496e42fc"

        const val OPERATION_NAME: String = "InterestReliefOptInMutation"

        /**
         * Must stay in step with InterestReliefOptInSelections and the adapter, which expect the
         * interestReliefOptIn { optedIn } shape.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation InterestReliefOptInMutation { interestReliefOptIn { optedIn } }"
    }

}
