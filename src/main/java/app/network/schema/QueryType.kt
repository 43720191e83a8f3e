/*
 * Holds one shared ObjectType descriptor for the GraphQL Query root, built once.
 */
package app.network.schema

import com.apollographql.apollo3.api.ObjectType

abstract class QueryType {
    companion object {
        private val type = ObjectType.Builder("Query").build()

        fun getType(): ObjectType = type
    }
}
