package app.logging

import app.logging.ErrorResponse
import okhttp3.Headers

/**
 * Sealed class containing the different return values of a network call.
 */
sealed class NetworkResult<out S : Any> {

    data class Success<T : Any>(val body: T, val code: Int, val headers: Headers) : NetworkResult<T>()

    /**
     * Body is null when the error body was empty or unconvertible. Headers are null and code is -1
     * only for an HttpException without a response.
     */
    data class ServerError(val body: ErrorResponse?, val code: Int, val headers: Headers?) : NetworkResult<Nothing>()

    /**
     * Also produced when a successful response cannot be converted.
     */
    data class NetworkError(val throwable: Throwable) : NetworkResult<Nothing>()
}
