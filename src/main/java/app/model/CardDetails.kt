/*
 * Holds card details; expiry is a LocalDate, interest rate a BigDecimal.
 */
package app.model

import java.math.BigDecimal
import java.time.LocalDate

data class CardDetails(
    val cardNumber: String,
    val embossedName: String,
    val expiry: LocalDate,
    val interestRate: BigDecimal
)
