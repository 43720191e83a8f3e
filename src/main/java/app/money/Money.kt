/*
 * A currency paired with an exact decimal amount.
 */
package app.money

import java.math.BigDecimal
import java.util.Currency

data class Money(
    val currency: Currency,
    val value: BigDecimal
)
