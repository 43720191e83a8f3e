/*
 * Holds one shared scalar descriptor that maps the GraphQL String to kotlin.String.
 */
package app.network.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class StringType {
    companion object {
        private val type = CustomScalarType("String", "kotlin.String")

        fun getType(): CustomScalarType = type
    }
}
