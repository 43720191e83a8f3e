/*
 * Carries a card number string together with a freeze flag as input.
 */
package app.network.schema

data class CardInput(
    val freeze: Boolean,
    val cardNumber: String
)
