package app.model

import kotlinx.datetime.LocalDate

/**
 * One card of the My Card screen as the MyCardQuery returns it; isFrozen changes when the card is
 * frozen or unfrozen.
 */
data class MyCardData(
    val cardNumber: String,
    val isActive: Boolean,
    val isPrimary: Boolean,
    var isFrozen: Boolean,
    val canShowCardDetails: Boolean,
    val expiryDate: LocalDate?
)
