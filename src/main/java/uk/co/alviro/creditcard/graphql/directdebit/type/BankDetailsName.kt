/*
 * Models the BankDetailsName GraphQL enum, with UNKNOWN__ catching values this client does not
 * recognise.
 */
package uk.co.alviro.creditcard.graphql.directdebit.type

import com.apollographql.apollo3.api.EnumType

enum class BankDetailsName(val rawValue: String) {
  SORT_CODE("SORT_CODE"), 
  ACCOUNT_NUMBER("ACCOUNT_NUMBER"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "BankDetailsName",
        listOf("SORT_CODE", "ACCOUNT_NUMBER")
)

    /**
     * Strings that match no constant yield UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): BankDetailsName = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
