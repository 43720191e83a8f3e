/*
 * Immutable state of one card; expiryDate is a kotlinx-datetime LocalDate, or null.
 */
package app.model

import kotlinx.datetime.LocalDate as Date2

data class MyCardCardData(
    val cardNumber: String,
    val isActive: Boolean,
    val isPrimary: Boolean,
    val isFrozen: Boolean,
    val canShowCardDetails: Boolean,
    val expiryDate: Date2?
)
