/*
 * Pairs a payment amount with its PaymentsType, and equality compares both.
 */
package app.model

import uk.co.alviro.creditcard.core.model.data.PaymentsType

data class PaymentsAmount(val amount: Double, val type: PaymentsType)
