/*
 * Maps the GraphQL "Int" scalar to kotlin.Int for Apollo's scalar handling.
 */
package app.credit.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class IntType {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
