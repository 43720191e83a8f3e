/*
 * Holds cached account details and status flags; customer number, email address and previous brand
 * may be null.
 */
package app.model

data class CacheAccountDetails(
    val accountNumber: String,
    val accountName: String,
    val customerNumber: String?,
    val emailAddress: String?,
    val org: String,
    val logo : String,
    val isInPD36: Boolean,
    val isInCollections: Boolean,
    val isPaymentFreezeActive: Boolean,
    val isPaymentMatchActive: Boolean,
    val previousBrand: String?,
    val hasUnreadELetters: Boolean
)
