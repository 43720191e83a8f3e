/*
 * Holds the Apollo object type named Unstatemented, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class UnstatementedType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("Unstatemented")
            .build()
    }
}
