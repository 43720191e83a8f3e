/*
 * Provides one shared Apollo ObjectType descriptor for the "ScoreReasonCode" type.
 */
package app.credit.types

import com.apollographql.apollo3.api.ObjectType

abstract class ScoreReasonCodeType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ScoreReasonCode").build()
  }
}
