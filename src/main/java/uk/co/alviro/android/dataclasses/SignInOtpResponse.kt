/*
 * Status string plus an OtpResponseBody payload, exposed as InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInOtpResponse(
        val status: String,
        override val data: OtpResponseBody
) : InitialResponse
