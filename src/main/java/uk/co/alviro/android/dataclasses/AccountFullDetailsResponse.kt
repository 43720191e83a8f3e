/*
 * Holds a response status string and its account details, read from JSON by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountFullDetailsResponse(val status: String, override val data: AccountFullDetailsData) : InitialResponse
