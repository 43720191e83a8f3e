/*
 * Holds four required strings, none nullable, that Moshi maps under their property names.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUsernameRequest(
    val username: String,
    val brand: String,
    val deviceId: String,
    val deviceInfo: String
)
