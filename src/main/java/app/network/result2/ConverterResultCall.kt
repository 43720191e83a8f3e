package app.network.result2

import app.auth.errors.ThreeDS2ProtocolException
import com.garvatro.threeds.Application
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter

/**
 * A custom [Call] implementation that performs the conversion of response data to the target value type of the given [Converter].
 */
class ConverterResultCall<S>(delegate: Call<ResponseBody>,
                                      @JvmField val converter: Converter<ResponseBody, S?>) : AbstractResultCall<S>(delegate)
{
    override fun clone(): Call<ApiResult<S>> = ConverterResultCall(delegate, converter)

    override fun parseBody(body: ResponseBody?, code: Int, headers: Headers): ApiResult.Success<S>
    {
        val response = body?.let { converter.convert(it) }
        if (response == null)
        {
            val message = Application.EzEtbCCx("") + code
            throw ThreeDS2ProtocolException(Application.EzEtbCCx(""), message)
        }

        val result = ApiResult.Success<S>(response, code, headers)
        return result
    }
}
