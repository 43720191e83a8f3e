package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The top-level class for any API error response.
 */
@JsonClass(generateAdapter = true)
data class ApiErrorResponse(val status: String, val errors: List<Errors>) {
    /**
     * Returns the first error's type, or an empty string when errors is empty.
     */
    fun getErrorType(): String {
        return if (errors.isNotEmpty()) errors[0].type else ""
    }
}
