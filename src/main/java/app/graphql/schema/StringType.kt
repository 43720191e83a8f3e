/*
 * Declares the String scalar as an Apollo custom scalar, mapped on the Kotlin side to
 * kotlin.String.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class StringType {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            "String",
            "kotlin.String",
        )
    }
}
