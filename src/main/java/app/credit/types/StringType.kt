/*
 * Maps the GraphQL "String" scalar to kotlin.String for Apollo's scalar handling.
 */
package app.credit.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class StringType {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
