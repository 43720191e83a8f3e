package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/** Data class to represent the data of the JSON response */
@JsonClass(generateAdapter = true)
data class TransactionResponse (
    val status: String,
    override val data: List<Transaction>
) : InitialResponse
