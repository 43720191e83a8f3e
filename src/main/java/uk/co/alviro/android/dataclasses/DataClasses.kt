/*
 * Turns the error body of a failed APIResponse into an ErrorResponse. If parsing fails, it falls
 * back to a single-error response, and it exposes the first error's message.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import uk.co.alviro.auth.APIResponse

/**
 * Null when the response succeeded or has no error body; a new Moshi is built on each call.
 */
fun APIResponse.asErrorResponse() = error?.takeIf {
    !isSuccessful
}?.let {
    try {
        Moshi.Builder()
                .build()
                .adapter<ErrorResponse>(ErrorResponse::class.java)
                .fromJson(it)
    } catch (exception: Exception) {
        when (exception) {
            is IOException, is JsonDataException -> "Error for endpoint: ${requestUrl}. Unable to deserialise $it"
            else -> "Exception ${exception.message} for endpoint: ${requestUrl} thrown deserialising $it"
        }.let {
            GenericError(GenericError.ErrorCodes.UNKNOWN, type = "error", message = it)
        }.let {
            ErrorResponse(status = "error", errors = listOf(it))
        }
    }
}

/**
 * Null when there is no error response or its error list is empty.
 */
fun APIResponse.getErrorMessage() = asErrorResponse()?.errors?.takeIf {
    it.isNotEmpty()
}?.get(0)?.message
