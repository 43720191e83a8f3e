/*
 * Holds a reusable Apollo ObjectType descriptor for the "AlveRioSummary" type.
 */
package app.credit.types

import com.apollographql.apollo3.api.ObjectType

abstract class AlveRioSummaryType {
  companion object {
    val type: ObjectType = ObjectType.Builder("AlveRioSummary").build()
  }
}
