/*
 * Holds the Apollo ObjectType descriptor for the schema's root "Query" type.
 */
package app.credit.types

import com.apollographql.apollo3.api.ObjectType

abstract class QueryType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
