package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both status and data are required; data also fulfils the InitialResponse contract.
 */
@JsonClass(generateAdapter = true)
data class ChatAuthCodeResponse(
    @Json(name = "status") val status: String,
    @Json(name = "data") override val data: ChatAuthCodeData,
) : InitialResponse
