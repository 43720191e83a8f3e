package app.network.result2

import app.logging.ErrorMapper
import java.io.IOException
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * A Retrofit [Call] adapter implementation that wraps the generic [ApiResult] around the value returned by a call response.
 */
abstract class AbstractResultCall<S>(@JvmField val delegate: Call<ResponseBody>) : Call<ApiResult<S>>
{
    abstract override fun clone(): Call<ApiResult<S>>

    override fun enqueue(callback: Callback<ApiResult<S>>)
    {
        delegate.enqueue(object : Callback<ResponseBody>
        {
            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable)
            {
                val result = toErrorResult(throwable)
                callback.onResponse(this@AbstractResultCall, result)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>)
            {
                val result = toResult(response)
                callback.onResponse(this@AbstractResultCall, result)
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun timeout(): Timeout = delegate.timeout()
    override fun execute(): Response<ApiResult<S>>
    {
        return try
        {
            val response = delegate.execute()
            toResult(response)
        }
        catch (ex: Exception) { toErrorResult(ex) }
    }

    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun cancel() { delegate.cancel() }
    override fun request(): Request = delegate.request()

    /**
     * Parses the given response body and converts it to the [ApiResult.Success] type.
     * @param body The raw response body to parse.
     * @param code The HTTP status code returned from the call.
     * @param headers The HTTP headers associated with the response.
     * @return The new instance generated from the given response body.
     */
    abstract fun parseBody(body: ResponseBody?, code: Int, headers: Headers): ApiResult.Success<S>

    /**
     * Handles a valid response from a call.
     * @param response The [Response] instance holding the response from the call.
     * @return Returns a successful [Response] based on the response body parsing and conversion.
     */
    fun toResult(response: Response<ResponseBody>): Response<ApiResult<S>>
    {
        @Suppress("SwallowedException")
        return try
        {
            val code = response.code()
            val headers = response.headers()
            if (response.isSuccessful)
            {
                val body = parseBody(response.body(), code, headers)
                Response.success(body, response.raw())
            }
            else
            {
                val error = ApiResult.HttpError(
                    message = response.errorBody()?.let { readBodyLimited(it, 8192L) },
                    code = code,
                    headers = headers
                )

                Response.success(error)
            }
        }
        catch (ex: Throwable) { toErrorResult(ex) }
    }

    /**
     * Handles an exception thrown by an invalid call.
     * @param throwable The exception to convert.
     * @return Returns a successful [Response] holding an [ApiResult] error derived from the given exception.
     */
    fun toErrorResult(throwable: Throwable): Response<ApiResult<S>> =
        when (throwable)
        {
            //HTTP FAILURES:
            is HttpException ->
            {
                val body = throwable.response()?.errorBody()
                val headers = throwable.response()?.headers()
                val code = throwable.response()?.code() ?: -1

                val error = ApiResult.HttpError(
                    message = body?.let { readBodyLimited(it, 8192L) },
                    code = code,
                    headers = headers)

                Response.success(error)
            }

            //Maps SSL failures through the error mapper, falling back to the original exception:
            is SSLException ->
            {
                val message = ErrorMapper.map(throwable) ?: throwable
                val error = ApiResult.UnexpectedError(error = message)
                Response.success(error)
            }

             //Convert the remaining IO exceptions to an application-friendly error wrapper:
            is IOException ->
            {
                //Handle the local network exceptions separately from the server communication errors:
                val error: ApiResult<S> = if (isNetworkError(throwable)) ApiResult.UnexpectedError(throwable) else ApiResult.NetworkError(throwable)
                Response.success(error)
            }

            else -> Response.success(ApiResult.UnexpectedError(throwable))
        }
}
