/*
 * Maps the GraphQL String scalar to kotlin.String through one shared CustomScalarType.
 */
package app.schema

import com.apollographql.apollo3.api.CustomScalarType

public abstract class StringType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
