/*
 * Bundles one card's number, primary flag, text colour and image id into a single value.
 */
package uk.co.alviro.creditcard.mycard.composables

data class ActivationDisplayCardData(
    val cardNumber: String,
    val isPrimary: Boolean,
    val textColor: Int,
    val cardImageId: Int,
)
