/*
 * Models the InstalmentPlanStatus GraphQL enum, falling back to UNKNOWN__ for unrecognised
 * strings.
 */
package uk.co.alviro.creditcard.graphql.instalment_plans.type

import com.apollographql.apollo3.api.EnumType

enum class InstalmentPlanStatus(val rawValue: String) {
  ACTIVE("ACTIVE"), 
  COMPLETE("COMPLETE"), 
  CANCELLED("CANCELLED"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "InstalmentPlanStatus",
        listOf("ACTIVE", "COMPLETE", "CANCELLED")
)

    /**
     * Scans the constants in order; an empty string matches none and gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): InstalmentPlanStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
