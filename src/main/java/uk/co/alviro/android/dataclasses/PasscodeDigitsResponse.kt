/*
 * Pairs a status string with PasscodeDigitsData, which serves as InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasscodeDigitsResponse(
    val status: String,
    override val data: PasscodeDigitsData
) : InitialResponse
