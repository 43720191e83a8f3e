/*
 * Holds the Apollo object type named Statement, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class StatementType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("Statement")
            .build()
    }
}
