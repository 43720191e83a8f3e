/*
 * Holds one shared scalar descriptor that maps the GraphQL Date to kotlinx.datetime.LocalDate.
 */
package app.network.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class DateType {
    companion object {
        private val type = CustomScalarType("Date", "kotlinx.datetime.LocalDate")

        fun getType(): CustomScalarType = type
    }
}
