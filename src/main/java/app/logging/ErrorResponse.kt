/*
 * Holds an error reply: request id, error type and optional list of codes.
 */
package app.logging

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("request_id")
    var requestId: String?,
    @SerializedName("error_type")
    var errorType: String?,
    @SerializedName("error_codes")
    var errorCodes: List<String>?
)
