/*
 * Maps the GraphQL ID scalar to kotlin.String through one shared CustomScalarType.
 */
package app.schema

import com.apollographql.apollo3.api.CustomScalarType

public abstract class IdType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
