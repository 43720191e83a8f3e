/*
 * Holds a payment amount and currency, both kept as strings.
 */
package app.model

data class CreatePaymentPayload(
    val amount: String,
    val currency: String
)
