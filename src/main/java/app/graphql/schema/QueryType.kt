/*
 * Holds the Apollo object type named Query, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class QueryType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("Query")
            .build()
    }
}
