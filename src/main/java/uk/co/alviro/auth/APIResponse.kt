/*
 * Holds one HTTP call's outcome: status code, raw body, success flag, error text, URL, parsed
 * payload and headers, with header lookup by name; Success wraps one typed value.
 */
package uk.co.alviro.auth

import com.squareup.moshi.JsonClass
import okhttp3.Headers
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class APIResponse(
    val code: Int = 0,
    val body: String? = null,
    var isSuccessful: Boolean = false,
    var error: String? = null,
    val requestUrl: HttpUrl? = null,
    var data: Any? = null,
    val headers: Headers? = null
) {
    fun getHeader(name: String): String? {
        return headers?.get(name)
    }

    @JsonClass(generateAdapter = true)
    data class Success<T>(val success: T)

    companion object
}
