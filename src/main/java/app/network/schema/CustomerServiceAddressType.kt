/*
 * Holds one shared ObjectType descriptor for the GraphQL CustomerServiceAddress type, built once.
 */
package app.network.schema

import com.apollographql.apollo3.api.ObjectType

abstract class CustomerServiceAddressType {
    companion object {
        private val type = ObjectType.Builder("CustomerServiceAddress").build()

        fun getType(): ObjectType = type
    }
}
