/*
 * Maps the GraphQL Float scalar to kotlin.Float through one shared CustomScalarType.
 */
package app.schema

import com.apollographql.apollo3.api.CustomScalarType

public abstract class FloatType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
