/*
 * Call adapter for Call<NetworkResult<Unit>> methods: only error bodies are decoded, so it takes
 * just the error converter and wraps each call in a UnitResultCall.
 */
package app.logging

import app.logging.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class ErrorOnlyAdapterFactory(
    private val errorBodyConverter: Converter<ResponseBody, ErrorResponse>
) : CallAdapter<ResponseBody, Call<NetworkResult<Unit>>> {
    override fun adapt(call: Call<ResponseBody>): Call<NetworkResult<Unit>> =
        UnitResultCall(call, errorBodyConverter)

    override fun responseType(): Type =
        ResponseBody::class.java
}
