package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * clientId and clientSecret get the same defaults as PasscodeInput when absent from JSON.
 */
@JsonClass(generateAdapter = true)
data class PasscodeOtpInput(
    val passcodeDetails: List<PasscodeDigit>,
    val passcodeIndexesKey: String,
    val sessionData: String,
    val otp: String,
    val deviceInfo: List<DeviceInfoPair>,
    val description: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET",
)
