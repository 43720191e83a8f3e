/*
 * Exposes one shared Apollo ObjectType named ArchivedStatementDocument through the companion
 * object.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class ArchivedStatementDocumentType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("ArchivedStatementDocument")
            .build()
    }
}
