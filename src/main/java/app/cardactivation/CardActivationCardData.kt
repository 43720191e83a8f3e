/*
 * Holds one card's number together with its active and primary flags.
 */
package app.cardactivation

data class CardActivationCardData(
    val cardNumber: String,
    val isActive: Boolean,
    val isPrimary: Boolean
)
