/*
 * Pairs the schema scalar name String with the Kotlin type name kotlin.String in one
 * CustomScalarType.
 */
package graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Custom scalar representing string values
 */
public sealed class StringType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String",
        "kotlin.String")
  }
}
