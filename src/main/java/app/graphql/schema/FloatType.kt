/*
 * Declares the Float scalar as an Apollo custom scalar, mapped on the Kotlin side to kotlin.Float.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class FloatType {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            "Float",
            "kotlin.Float",
        )
    }
}
