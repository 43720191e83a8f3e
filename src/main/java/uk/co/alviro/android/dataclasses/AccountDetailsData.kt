/*
 * Holds the details of one account as a read-only data class that Moshi builds from a JSON
 * response, pairing nested customer and product objects with balance, card, payment, credit-limit,
 * statement and cashback values.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * Moshi matches JSON keys to the property names exactly, since no field renames them; customer,
 * productDetails and entitlements are non-null, so a missing or null value for any of them makes
 * decoding fail, while every other property just becomes null.
 */
@JsonClass(generateAdapter = true)
data class AccountDetailsData(
    val customer: Customer,
    val productDetails: ProductDetails,
    val accountNumber: String?,
    val availableToSpend: Float?,
    val cardExpiry: String?,
    val cardNumber: String?,
    val creditLimit: Float?,
    val currentBalance: Float?,
    val currentBalanceRealTime: Float?,
    val isoverlimit: Boolean?,
    val lastPayment: Float?,
    val lastPaymentReceived: String?,
    val lastPaymentReceivedDate: String?,
    val logo: String?,
    val nextMinimumPayment: Float?,
    val org: String?,
    val paymentDue: String?,
    val paymentDueDate: String?,
    val entitlements: Map<String, String>,
    val achAmountPaymentFlag: Int?,
    val boostAmount: Int?,
    val creditLimitOffer: Int?,
    val creditLimitOfferExpiry: String?,
    val creditLimitOfferExpiryDate: String?,
    val currentBnplBalance: Int?,
    val currentNonBnplBalance: Int?,
    val currentPaymentDue: Int?,
    val dateLastCreditLimit: String?,
    val lastCreditLimit: String?,
    val paymentFlag: Int?,
    val paymentRequested: Int?,
    val recommendedExtraPayment: Int?,
    val totalInstalmentBalance: Int?,
    val lastStatementDate: String?,
    val marketingConsent: Boolean?,
    val isInCollections: Boolean?,
    val isInPD36: Boolean?,
    val unreadStatementCount: Int?,
    val unreadLetterCount: Int?,
    val isPaymentFreezeActive: Boolean?,
    val isPaymentMatchActive: Boolean?,
    val previousBrand: String?,
    val earnedSinceLastStatement: Float?,
    val carriedOver: Float?,
    val totalCashback: Float?,
)
