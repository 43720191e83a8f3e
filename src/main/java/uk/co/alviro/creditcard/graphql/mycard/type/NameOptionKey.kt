/*
 * Models the NameOptionKey GraphQL enum, mapping its four schema values and falling back to
 * UNKNOWN__ for anything else.
 */
package uk.co.alviro.creditcard.graphql.mycard.type

import com.apollographql.apollo3.api.EnumType

enum class NameOptionKey(val rawValue: String) {
  SHORT_SHORT("SHORT_SHORT"), 
  LONG_SHORT("LONG_SHORT"), 
  SHORT_LONG("SHORT_LONG"), 
  LONG_LONG("LONG_LONG"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out because it is not one of the schema's values.
     */
    val type: EnumType = EnumType(
        "NameOptionKey",
        listOf("SHORT_SHORT", "LONG_SHORT", "SHORT_LONG", "LONG_LONG")
)

    fun safeValueOf(rawValue: String): NameOptionKey = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
