/*
 * Exposes the Apollo ObjectType descriptor for the schema's root "Mutation" type.
 */
package app.credit.types

import com.apollographql.apollo3.api.ObjectType

abstract class MutationType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
