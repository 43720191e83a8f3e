/*
 * Carries the transaction id and ApprovalStatus that Moshi serialises under matching keys.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPendingAuthorisationTransactionRequest(
    val transactionId: String,
    val approvalStatus: ApprovalStatus
)
