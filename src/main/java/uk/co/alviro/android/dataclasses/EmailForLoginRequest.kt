/*
 * Login request payload of user and device details, serialized by Moshi; clientId and clientSecret
 * have defaults so callers may omit them.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailForLoginRequest(
    val username: String,
    val hardwareId: String,
    val osVariant: String,
    val osVersion: String,
    val deviceModel: String,
    val display: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET"
)
