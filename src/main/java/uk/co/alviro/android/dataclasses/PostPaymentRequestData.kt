package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * Data class to hold request data
 */
@JsonClass(generateAdapter = true)
data class PostPaymentRequestData(
    val cardAccountId: String,
    val amount: Amount,
    val source: SourceType,
    val accountStatus: AccountStatus,
    val payingCardDetails: PayingCardDetails,
    val idempotencyKey: String?
)
