/*
 * An error entry read by Moshi: type and message must be present, errorCode may be null, and data
 * defaults to null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * One entry of the error envelope {status, errors: [...]}. Only type and message are required.
 */
@JsonClass(generateAdapter = true)
data class GenericError(
    val errorCode: ErrorCodes?,
    val type: String,
    val message: String,
    val data: ErrorResponseData? = null
) {
    enum class ErrorCodes {
        UNKNOWN
    }
}
