/*
 * Holds the Apollo object type named EnrichedData, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class EnrichedDataType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("EnrichedData")
            .build()
    }
}
