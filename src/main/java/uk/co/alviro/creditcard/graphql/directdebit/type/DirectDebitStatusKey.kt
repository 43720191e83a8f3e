/*
 * Models the DirectDebitStatusKey GraphQL enum so server strings become typed constants, with
 * UNKNOWN__ as the fallback.
 */
package uk.co.alviro.creditcard.graphql.directdebit.type

import com.apollographql.apollo3.api.EnumType

enum class DirectDebitStatusKey(val rawValue: String) {
  SUCCESS_WITHIN_PAYMENT_CYCLE("SUCCESS_WITHIN_PAYMENT_CYCLE"), 
  SUCCESS_OUTSIDE_PAYMENT_CYCLE("SUCCESS_OUTSIDE_PAYMENT_CYCLE"), 
  PROCESSING("PROCESSING"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "DirectDebitStatusKey",
        listOf("SUCCESS_WITHIN_PAYMENT_CYCLE", "SUCCESS_OUTSIDE_PAYMENT_CYCLE", "PROCESSING")
)

    /**
     * Matching is exact and case-sensitive: "processing" returns UNKNOWN__, while "PROCESSING"
     * returns PROCESSING.
     */
    fun safeValueOf(rawValue: String): DirectDebitStatusKey = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
