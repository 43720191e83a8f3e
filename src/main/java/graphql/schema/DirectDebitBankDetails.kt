/*
 * Pairs one BankDetailsName with its string value; SetupDirectDebitInput holds a list of these.
 */
package graphql.schema

import uk.co.alviro.creditcard.graphql.directdebit.type.BankDetailsName

public data class DirectDebitBankDetails(
  public val name: BankDetailsName,
  public val `value`: String,
)
