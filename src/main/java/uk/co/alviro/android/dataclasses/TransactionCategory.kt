/*
 * Each @Json name maps a lowercase JSON string to its constant when Moshi reads or writes it.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

enum class TransactionCategory {
    @Json(name = "unknown") UNKNOWN,
    @Json(name = "credit") CREDIT,
    @Json(name = "fee") FEE,
    @Json(name = "transaction") TRANSACTION,
    @Json(name = "pending") PENDING,
    @Json(name = "memo") MEMO
}
