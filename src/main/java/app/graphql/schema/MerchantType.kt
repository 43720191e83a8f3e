/*
 * Holds the Apollo object type named Merchant, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class MerchantType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("Merchant")
            .build()
    }
}
