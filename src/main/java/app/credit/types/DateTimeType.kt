/*
 * Maps the GraphQL "DateTime" scalar to kotlinx.datetime.Instant for Apollo.
 */
package app.credit.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class DateTimeType {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlinx.datetime.Instant")
  }
}
