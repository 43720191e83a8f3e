/*
 * Models the TransactionCategory GraphQL enum, converting server strings to constants with
 * UNKNOWN__ as the fallback.
 */
package uk.co.alviro.creditcard.graphql.transactions.type

import com.apollographql.apollo3.api.EnumType

enum class TransactionCategory(val rawValue: String) {
  FEE("FEE"), 
  CREDIT("CREDIT"), 
  TRANSACTION("TRANSACTION"), 
  PENDING("PENDING"), 
  MEMO("MEMO"), 
  /**
   * UNKNOWN is a real schema value, separate from the client-only UNKNOWN__ fallback, so
   * safeValueOf("UNKNOWN") returns UNKNOWN.
   */
  UNKNOWN("UNKNOWN"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "TransactionCategory",
        listOf("FEE", "CREDIT", "TRANSACTION", "PENDING", "MEMO", "UNKNOWN")
)

    fun safeValueOf(rawValue: String): TransactionCategory = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
