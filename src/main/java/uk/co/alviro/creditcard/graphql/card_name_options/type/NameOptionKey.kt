/*
 * Maps the GraphQL enum's raw strings to Kotlin constants, with UNKNOWN__ catching any value this
 * client does not recognise.
 */
package uk.co.alviro.creditcard.graphql.card_name_options.type

import com.apollographql.apollo3.api.EnumType

enum class NameOptionKey(
  val rawValue: String
) {
  SHORT_SHORT("SHORT_SHORT"),
  LONG_SHORT("LONG_SHORT"),
  SHORT_LONG("SHORT_LONG"),
  LONG_LONG("LONG_LONG"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This Apollo schema type lists only the four server values, not UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "NameOptionKey",
      values = listOf(
        "SHORT_SHORT",
        "LONG_SHORT",
        "SHORT_LONG",
        "LONG_LONG"
      )
    )

    fun fromRawValue(rawValue: String): NameOptionKey = NameOptionKey.values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
