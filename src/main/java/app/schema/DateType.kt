/*
 * Maps the GraphQL Date scalar to kotlin.Any, so its values stay untyped.
 */
package app.schema

import com.apollographql.apollo3.api.CustomScalarType

public abstract class DateType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Date", "kotlin.Any")
  }
}
