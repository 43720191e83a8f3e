/*
 * Maps the GraphQL "Boolean" scalar to kotlin.Boolean for Apollo's scalar handling.
 */
package app.credit.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class BooleanType {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
