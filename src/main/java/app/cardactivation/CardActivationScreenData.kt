/*
 * Holds an optional logo and an optional card list, and either one may be null.
 */
package app.cardactivation

data class CardActivationScreenData(
    val logo: String?,
    val cardsList: List<CardActivationCardData>?
)
