/*
 * Holds the Apollo object type named MerchantAddress, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class MerchantAddressType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("MerchantAddress")
            .build()
    }
}
