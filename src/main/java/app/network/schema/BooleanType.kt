/*
 * Holds one shared scalar descriptor that maps the GraphQL Boolean to kotlin.Boolean.
 */
package app.network.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class BooleanType {
    companion object {
        private val type = CustomScalarType("Boolean", "kotlin.Boolean")

        fun getType(): CustomScalarType = type
    }
}
