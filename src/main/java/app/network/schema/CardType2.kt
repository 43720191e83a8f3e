/*
 * Holds one shared ObjectType descriptor for the GraphQL Card type, built once.
 */
package app.network.schema

import com.apollographql.apollo3.api.ObjectType

abstract class CardType2 {
    companion object {
        private val type = ObjectType.Builder("Card").build()

        fun getType(): ObjectType = type
    }
}
