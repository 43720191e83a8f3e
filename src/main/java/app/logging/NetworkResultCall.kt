/*
 * Wraps a Retrofit call of raw ResponseBody so callers get NetworkResult values instead of
 * exceptions. execute and enqueue run backingCall, and toResponse sorts the reply into a success,
 * which subclasses decode in createSuccessResponse, or a ServerError. Thrown errors go through
 * toErrorResponse. Cancel, timeout and request state all belong to backingCall.
 */
package app.logging

import app.auth.model.ThreeDsException
import app.logging.ErrorMapper
import app.logging.ErrorResponse
import okhttp3.Headers
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import javax.net.ssl.SSLException

abstract class NetworkResultCall<S : Any>(
    val backingCall: Call<ResponseBody>,
    val errorBodyConverter: Converter<ResponseBody, ErrorResponse>
) : Call<NetworkResult<S>> {

    /**
     * Maps a throwable to a result. An HttpException gives a ServerError with its status code, or
     * -1 if it has no response. An SSLException goes through ErrorMapper.map, which keeps the
     * original if map returns null. Anything else becomes a NetworkError.
     */
    internal fun toErrorResponse(e: Throwable): Response<NetworkResult<S>> {
        val networkResponse = when (e) {
            is HttpException -> {
                val errorResponseBody = e.response()?.errorBody()
                val headers = e.response()?.headers()
                val code = e.response()?.code() ?: -1
                NetworkResult.ServerError(
                    body = errorResponseBody?.let {
                        // An empty error body is not decoded, and a conversion failure is
                        // swallowed, so the ServerError still keeps its code and headers.
                        if (it.contentLength() == 0L) {
                            return@let null
                        } else {
                            try {
                                errorBodyConverter.convert(it)
                            } catch (ignored: Exception) {
                                null
                            }
                        }
                    },
                    code = code,
                    headers = headers
                )
            }
            is SSLException -> NetworkResult.NetworkError(
                throwable = ErrorMapper.map(e) ?: e
            )
            else -> NetworkResult.NetworkError(e)
        }

        // The results are typed NetworkResult<Nothing>, and Response is invariant, so this cast is
        // needed to return them as NetworkResult<S>.
        @Suppress("UNCHECKED_CAST")
        return Response.success(networkResponse) as Response<NetworkResult<S>>
    }

    internal fun toResponse(response: Response<ResponseBody>): Response<NetworkResult<S>> {
        return try {
            val headers = response.headers()
            val code = response.code()

            if (response.isSuccessful) {
                Response.success(createSuccessResponse(response.body(), code, headers), response.raw())
            } else {
                val errorBody = response.errorBody()?.run {
                    // A length of 0, or -1 when the length is unknown, leaves the ServerError body
                    // null.
                    return@run if (contentLength() > 0) {
                        errorBodyConverter.convert(this)
                    } else {
                        null
                    }
                }

                Response.success(
                    @Suppress("unchecked_cast")
                    NetworkResult.ServerError(errorBody, code, headers)
                )
            }
        } catch (e: Throwable) {
            // Converter failures and exceptions from createSuccessResponse end up here and become
            // a NetworkError, or a ServerError for an HttpException.
            toErrorResponse(e)
        }
    }

    /** This is responsible for transforming the raw [ResponseBody] into its proper object representation [S]. */
    @Throws(ThreeDsException::class, IOException::class)
    protected abstract fun createSuccessResponse(rawBody: ResponseBody?, code: Int, headers: Headers): NetworkResult<S>

    // <editor-fold desc="Backing Call Methods">
    override fun cancel() = backingCall.cancel()

    /**
     * ForwardingCallback reports this wrapper, not backingCall, as the call, and delivers both
     * backing outcomes through onResponse.
     */
    override fun enqueue(callback: Callback<NetworkResult<S>>) =
        backingCall.enqueue(ForwardingCallback(callback, this))

    override fun isCanceled() = backingCall.isCanceled

    override fun isExecuted() = backingCall.isExecuted

    override fun timeout(): Timeout = backingCall.timeout()

    override fun request(): Request = backingCall.request()

    override fun execute(): Response<NetworkResult<S>> = try {
        toResponse(backingCall.execute())
    } catch (e: Exception) {
        toErrorResponse(e)
    }

    abstract override fun clone(): Call<NetworkResult<S>>
    // </editor-fold>
}
