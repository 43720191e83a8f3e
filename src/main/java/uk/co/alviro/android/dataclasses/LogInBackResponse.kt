package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The reply to a passcode step-up answer.
 */
@JsonClass(generateAdapter = true)
data class LogInBackResponse(
    val status: String,
    override val data: LogInBackData
) : InitialResponse
