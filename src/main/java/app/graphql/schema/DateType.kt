/*
 * Declares the Date custom scalar for Apollo, mapped on the Kotlin side to
 * kotlinx.datetime.LocalDate.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class DateType {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            "Date",
            "kotlinx.datetime.LocalDate",
        )
    }
}
