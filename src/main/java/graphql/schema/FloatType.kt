/*
 * Pairs the schema scalar name Float with the Kotlin type name kotlin.Float in one
 * CustomScalarType.
 */
package graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar representing floating-point numbers
 */
public sealed class FloatType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float",
        "kotlin.Float")
  }
}
