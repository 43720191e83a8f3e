/*
 * Converts Retrofit string replies into APIResponse values, either keeping the raw body or parsing
 * it with one shared Moshi instance. Every public entry point goes through the same conversion, so
 * null replies, error replies and parse failures are handled alike.
 */
package uk.co.alviro.android.mobile_api

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Response
import uk.co.alviro.android.dataclasses.InitialResponse
import uk.co.alviro.auth.APIResponse

private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/**
 * Turns a Retrofit reply into an APIResponse. A null reply is a failure with code 0. On a 2xx
 * reply the body is handed to readData for the data field; otherwise the error body goes into
 * error, where asErrorResponse() reads it.
 */
private fun toApiResponse(response: Response<String>?, readData: (String) -> Any?): APIResponse {
    if (response == null) {
        return APIResponse(0, null, false, "No response", null)
    }
    // The URL is read first so both the error and the success results can report it.
    val url = response.raw().request.url
    if (!response.isSuccessful) {
        return APIResponse(
            code = response.code(),
            isSuccessful = false,
            error = response.errorBody()?.string(),
            requestUrl = url,
            headers = response.headers()
        )
    }
    val body = response.body()
    // A null or blank body still counts as success but leaves data null, as with an empty 204
    // reply.
    return try {
        APIResponse(
            code = response.code(),
            body = body,
            isSuccessful = true,
            requestUrl = url,
            data = body?.takeIf { it.isNotBlank() }?.let(readData),
            headers = response.headers()
        )
    } catch (exception: Exception) {
        // A parse failure keeps the 2xx code and body but marks the result unsuccessful with the
        // exception message; malformed JSON on a 200 gives code 200 and isSuccessful false.
        APIResponse(
            code = response.code(),
            body = body,
            isSuccessful = false,
            error = exception.message,
            requestUrl = url,
            headers = response.headers()
        )
    }
}

/**
 * The body stays a String in data.
 */
fun parseRawResponse(response: Response<String>?): APIResponse = toApiResponse(response) { it }

fun parseResponse(response: Response<String>?, cls: Class<*>): APIResponse =
    parseResponseChecked(response, cls, false)

fun parseResponse(response: Response<String>?, cls: Class<*>, wrapInSuccess: Boolean): APIResponse =
    parseResponseChecked(response, cls, wrapInSuccess)

/**
 * The body is read as cls. Replies in the {status, data} envelope (InitialResponse) give their
 * data; with wrapInSuccess the result is handed back inside APIResponse.Success.
 */
fun parseResponseChecked(response: Response<String>?, cls: Class<*>, wrapInSuccess: Boolean): APIResponse =
    toApiResponse(response) { body ->
        val parsed = moshi.adapter(cls).fromJson(body)
        // A body such as {status, data: {...}} read into an InitialResponse yields only its data;
        // other classes are returned whole, and a JSON null gives null.
        val data = if (parsed is InitialResponse) parsed.data else parsed
        if (wrapInSuccess) APIResponse.Success(data) else data
    }
