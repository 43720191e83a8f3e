/*
 * Holds the Apollo object type named Transaction, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class TransactionType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("Transaction")
            .build()
    }
}
