/*
 * Declares the DateTime custom scalar for Apollo, mapped to kotlin.Any rather than a concrete
 * type.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class DateTimeType {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            "DateTime",
            "kotlin.Any",
        )
    }
}
