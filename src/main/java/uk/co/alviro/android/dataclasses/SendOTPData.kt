/*
 * Holds whether a resend is allowed and an optional session string.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOTPData(
    val canResend: Boolean,
    val sessionData: String?
)
