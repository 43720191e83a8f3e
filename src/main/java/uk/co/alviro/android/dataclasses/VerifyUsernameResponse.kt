/*
 * Verification reply holding a status string plus typed data exposed through InitialResponse.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUsernameResponse(val status: String, override val data: VerifyUsernameResponseData) : InitialResponse
