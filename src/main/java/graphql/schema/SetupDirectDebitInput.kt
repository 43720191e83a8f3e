/*
 * Groups the bank details, a DirectDebitOption and an amount whose Optional wrapper tells an
 * absent amount apart from an explicit null.
 */
package graphql.schema

import app.money.Money
import com.apollographql.apollo3.api.Optional
import uk.co.alviro.creditcard.graphql.directdebit.type.DirectDebitOption

public data class SetupDirectDebitInput(
  public val bankDetails: List<DirectDebitBankDetails>,
  public val option: DirectDebitOption,
  public val amount: Optional<Money?>,
)
