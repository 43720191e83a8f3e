/*
 * Holds a reusable Apollo ObjectType descriptor for the "CreditLevels" type.
 */
package app.credit.types

import com.apollographql.apollo3.api.ObjectType

abstract class CreditLevelsType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreditLevels").build()
  }
}
