/*
 * Holds one credit builder entry: optional timestamps, an id, type and reason, an optional step
 * detail and an optional payment.
 */
package credit.builder

import app.money.Money
import kotlinx.datetime.Instant as DateTime

data class CreditBuilder(
    val createdAt: DateTime?,
    val startAt: DateTime?,
    val expiryAt: DateTime?,
    val id: String,
    val type: String,
    val action: StepDetail?,
    val reason: String,
    val payment: Money?
)
