/*
 * Ties the GraphQL "Date" scalar to kotlinx.datetime.LocalDate for Apollo.
 */
package app.credit.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class DateType {
  companion object {
    val type: CustomScalarType = CustomScalarType("Date", "kotlinx.datetime.LocalDate")
  }
}
