/*
 * Response carrying a status string and a Boolean data value, which fills the data member that
 * InitialResponse declares.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateDirectDebitResponse(
    val status: String,
    override val data: Boolean,
) : InitialResponse
