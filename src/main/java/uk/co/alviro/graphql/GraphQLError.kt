/*
 * Exposes the message of an Apollo error, along with its string classification and code
 * extensions. Equality, hashing and text all defer to the wrapped error.
 */
package uk.co.alviro.graphql

import com.apollographql.apollo3.api.Error

class GraphQLError(private val error: Error) {
    val message: String? = error.message
    private val locations: List<*> = error.locations ?: emptyList<Any>()
    /**
     * A missing extension or a non-string value gives null.
     */
    val classification: String? = error.extensions?.get("classification") as? String
    val code: String? = error.extensions?.get("code") as? String


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphQLError) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "GraphQLError(error=$error)"
    }
}
