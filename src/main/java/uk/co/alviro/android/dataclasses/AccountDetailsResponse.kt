package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * Class to represent the data received from the Account Details endpoint
 */
@JsonClass(generateAdapter = true)
data class AccountDetailsResponse(
    val status: String,
    override val data: AccountDetailsData
) : InitialResponse
