/*
 * Plain non-data wrapper around an OpaquePaymentCard, so equality is by reference.
 */
package app.model

import uk.co.alviro.android.dataclasses.OpaquePaymentCard

class PaymentCardData(val paymentCard: OpaquePaymentCard)
