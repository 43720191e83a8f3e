/*
 * Models the InterestReliefStatusState GraphQL enum, turning server strings into constants and
 * anything unrecognised into UNKNOWN__.
 */
package uk.co.alviro.creditcard.graphql.interest_relief.type

import com.apollographql.apollo3.api.EnumType

enum class InterestReliefStatusState(val rawValue: String) {
  AVAILABLE("AVAILABLE"), 
  INITIATED("INITIATED"), 
  ACCEPTED("ACCEPTED"), 
  INVALID("INVALID"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "InterestReliefStatusState",
        listOf("AVAILABLE", "INITIATED", "ACCEPTED", "INVALID")
)

    /**
     * Passing "UNKNOWN__" also returns UNKNOWN__, because that constant's rawValue matches as
     * well.
     */
    fun safeValueOf(rawValue: String): InterestReliefStatusState = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
