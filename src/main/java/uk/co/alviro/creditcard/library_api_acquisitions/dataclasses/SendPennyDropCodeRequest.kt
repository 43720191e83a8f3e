/*
 * Bank account number and sort code, both required, sent as JSON strings.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendPennyDropCodeRequest(
        val bankAccount: String,
        val sortCode: String
)
