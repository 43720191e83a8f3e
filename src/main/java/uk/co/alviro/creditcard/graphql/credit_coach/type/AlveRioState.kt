/*
 * Converts the raw strings of this three-state GraphQL enum to constants; the schema type leaves
 * out UNKNOWN__, the fallback for unmatched strings.
 */
package uk.co.alviro.creditcard.graphql.credit_coach.type

import com.apollographql.apollo3.api.EnumType

enum class AlveRioState(
  val rawValue: String
) {
  REGISTER("REGISTER"),
  UNREGISTER("UNREGISTER"),
  UPDATE("UPDATE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "AlveRioState",
      values = listOf(
        "REGISTER",
        "UNREGISTER",
        "UPDATE"
      )
    )

    /**
     * For example, "DELETE" returns UNKNOWN__ rather than throwing.
     */
    fun fromRawValue(rawValue: String): AlveRioState = AlveRioState.values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
