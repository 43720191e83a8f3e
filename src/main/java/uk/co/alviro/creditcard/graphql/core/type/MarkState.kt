/*
 * Mirrors the read/unread GraphQL enum; fromRawValue does a case-sensitive linear search and falls
 * back to UNKNOWN__.
 */
package uk.co.alviro.creditcard.graphql.core.type

import com.apollographql.apollo3.api.EnumType

enum class MarkState(
  val rawValue: String
) {
  READ("READ"),
  UNREAD("UNREAD"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MarkState",
      values = listOf(
        "READ",
        "UNREAD"
      )
    )

    /**
     * Lowercase "read" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): MarkState = MarkState.values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
