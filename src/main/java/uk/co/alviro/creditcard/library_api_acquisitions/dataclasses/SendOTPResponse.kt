/*
 * OTP send result; state is required and subState may be null.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOTPResponse(
        val state: SendOTPResponseState,
        val subState: String?
)
