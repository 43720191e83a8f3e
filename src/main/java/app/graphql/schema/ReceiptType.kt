/*
 * Holds the Apollo object type named Receipt, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class ReceiptType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("Receipt")
            .build()
    }
}
