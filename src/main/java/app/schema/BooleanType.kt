/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean through one shared CustomScalarType.
 */
package app.schema

import com.apollographql.apollo3.api.CustomScalarType

public abstract class BooleanType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
