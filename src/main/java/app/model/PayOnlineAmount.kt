/*
 * Pairs a payment amount with its PayOnlineType as one immutable value.
 */
package app.model

import uk.co.alviro.creditcard.core.model.data.PayOnlineType

data class PayOnlineAmount2(val amount: Double, val type: PayOnlineType)
