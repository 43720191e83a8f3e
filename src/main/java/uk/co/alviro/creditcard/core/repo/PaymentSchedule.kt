/*
 * Two schedule shapes: none, with an optional due date, or monthly, with an amount and an optional
 * date.
 */
package uk.co.alviro.creditcard.core.repo

import java.time.LocalDate
import uk.co.alviro.creditcard.core.base.Money

sealed class PaymentSchedule {
    data class None(val paymentDueDate: LocalDate?) : PaymentSchedule()
    data class Monthly(val amount: Money, val date: LocalDate?) : PaymentSchedule()
}
