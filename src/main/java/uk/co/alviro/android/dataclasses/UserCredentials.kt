/*
 * Holds brand, username and password. clientId and clientSecret take their default strings when
 * the caller or the JSON omits them.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserCredentials(
    val brand: String,
    val username: String,
    val password: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET"
)
