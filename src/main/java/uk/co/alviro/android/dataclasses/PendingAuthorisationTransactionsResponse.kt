/*
 * Holds the optional pending transaction from an authorisation-pending response.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingAuthorisationTransactionsResponse (
    val authorisationPendingTransaction: PendingTransaction?
)
