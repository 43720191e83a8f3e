/*
 * Request body carrying the phone number type for sending an OTP.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOTPRequestData (
        val phoneNumberType: PhoneType
)
