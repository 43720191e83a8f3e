/*
 * Holds one shared ObjectType descriptor for the GraphQL NameOption type, built once.
 */
package app.network.schema

import com.apollographql.apollo3.api.ObjectType

abstract class NameOptionType {
    companion object {
        private val type = ObjectType.Builder("NameOption").build()

        fun getType(): ObjectType = type
    }
}
