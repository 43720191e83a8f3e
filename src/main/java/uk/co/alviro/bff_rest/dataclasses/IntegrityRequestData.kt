package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The Play Integrity token to check, with the nonce it was requested for and the app's package.
 */
@JsonClass(generateAdapter = true)
data class IntegrityRequestData(
    val token: String,
    val nonce: String,
    val packageName: String
)
