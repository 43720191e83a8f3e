/*
 * Models the DirectDebitOption GraphQL enum, mapping server strings to constants and any unknown
 * ones to UNKNOWN__.
 */
package uk.co.alviro.creditcard.graphql.directdebit.type

import com.apollographql.apollo3.api.EnumType

enum class DirectDebitOption(val rawValue: String) {
  FULL_STATEMENT_BALANCE("FULL_STATEMENT_BALANCE"), 
  BOOSTED("BOOSTED"), 
  FIXED_AMOUNT("FIXED_AMOUNT"), 
  PAYMENT_REQUESTED("PAYMENT_REQUESTED"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the four schema values; UNKNOWN__ is left out because it exists only on the
     * client side.
     */
    val type: EnumType = EnumType(
        "DirectDebitOption",
        listOf("FULL_STATEMENT_BALANCE", "BOOSTED", "FIXED_AMOUNT", "PAYMENT_REQUESTED")
)

    fun safeValueOf(rawValue: String): DirectDebitOption = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
