/*
 * Adapts Retrofit calls by wrapping each raw response-body call in a ConverterResultCall, which
 * converts bodies into ApiResult values using the stored converter.
 */
package app.network.result2

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

class ResultCallAdapter<S>(@JvmField val retrofit: Converter<ResponseBody, S?>) : CallAdapter<ResponseBody, Call<ApiResult<S>>>
{
    /**
     * Retrofit hands over the raw body undecoded, so conversion happens only inside the wrapping
     * call.
     */
    override fun responseType(): Type = ResponseBody::class.java
    override fun adapt(call: Call<ResponseBody>): Call<ApiResult<S>> = ConverterResultCall(call, retrofit)
}
