/*
 * Exposes one cached Apollo CustomScalarType that maps the GraphQL "String" scalar to
 * kotlin.String.
 */
package graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class StringType {

    companion object {
        private val STRING_TYPE = CustomScalarType("String", "kotlin.String")

        fun getStringType(): CustomScalarType = STRING_TYPE
    }
}
