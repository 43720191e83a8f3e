/*
 * Pairs the schema scalar name Boolean with the Kotlin type name kotlin.Boolean in one
 * CustomScalarType.
 */
package graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar representing boolean values
 */
public sealed class BooleanType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean",
        "kotlin.Boolean")
  }
}
