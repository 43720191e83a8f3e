/*
 * Holds an amount with its currency. Data-class equality compares the BigDecimal, so 12.5 and
 * 12.50 are not equal.
 */
package app.money2

import java.math.BigDecimal
import java.util.Currency

data class Money(
    val currency: Currency,
    val value: BigDecimal
)
