/*
 * Handles the success branch for calls with a payload: NetworkResultCall hands it the raw body of
 * a 2xx response, which the success converter decodes into NetworkResult.Success.
 */
package app.logging

import app.auth.model.ThreeDsException
import app.logging.ErrorResponse
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import java.io.IOException

class BodyResultCall<S : Any>(
    backingCall: Call<ResponseBody>,
    errorBodyConverter: Converter<ResponseBody, ErrorResponse>,
    private val responseBodyConverter: Converter<ResponseBody, S>
) : NetworkResultCall<S>(backingCall, errorBodyConverter) {

    override fun clone(): Call<NetworkResult<S>> = BodyResultCall(backingCall.clone(), errorBodyConverter, responseBodyConverter)

    @Throws(ThreeDsException::class, IOException::class)
    override fun createSuccessResponse(rawBody: ResponseBody?, code: Int, headers: Headers): NetworkResult<S> {
        // A null body and a converter that returns null both reach the throw below, and
        // NetworkResultCall.toResponse catches it and turns it into a NetworkError.
        val value: S? = rawBody?.let { responseBodyConverter.convert(it) }
        if (value != null) {
            return NetworkResult.Success(value, code, headers)
        } else {
            throw ThreeDsException("ThreeDS2ProtocolError: 3504")
        }
    }
}
