/*
 * The result of a login attempt: lock state, success flag, remaining attempts and an optional
 * message.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogInBackData(
    val accountLocked: Boolean,
    val success: Boolean,
    val remainingAttempts: Int,
    val message: String?
)
