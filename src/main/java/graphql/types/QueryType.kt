/*
 * Exposes a single cached Apollo ObjectType named "Query" through getQueryType.
 */
package graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class QueryType {

    companion object {
        private val QUERY_TYPE = ObjectType.Builder("Query").build()

        fun getQueryType(): ObjectType = QUERY_TYPE
    }
}
