/*
 * Holds passcode digits, their index key, device id, brand and client credentials, serialized to
 * JSON through Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasscodeInput(
    val passcodeDetails: List<PasscodeDigit>,
    val passcodeIndexesKey: String,
    val deviceId: String,
    val brand: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET",
)
