/*
 * Retrofit call adapter for Call<NetworkResult<S>> methods with a payload: it asks Retrofit for
 * the raw ResponseBody and wraps each call in a BodyResultCall that holds both converters.
 */
package app.logging

import app.logging.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class BodyAdapterFactory<S : Any>(
    private val responseBodyConverter: Converter<ResponseBody, S>,
    private val errorBodyConverter: Converter<ResponseBody, ErrorResponse>
) : CallAdapter<ResponseBody, Call<NetworkResult<S>>> {
    override fun adapt(call: Call<ResponseBody>): Call<NetworkResult<S>> =
        BodyResultCall(call, errorBodyConverter, responseBodyConverter)

    override fun responseType(): Type = ResponseBody::class.java
}
