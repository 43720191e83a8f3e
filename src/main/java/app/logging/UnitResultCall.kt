/*
 * NetworkResultCall for methods with no payload: every successful response becomes Success(Unit)
 * without reading the body, and error handling stays in the base class.
 */
package app.logging

import app.logging.ErrorResponse
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter

class UnitResultCall(
    backingCall: Call<ResponseBody>,
    errorBodyConverter: Converter<ResponseBody, ErrorResponse>
) : NetworkResultCall<Unit>(backingCall, errorBodyConverter) {

    /**
     * The clone clones the backing call and reuses the same error converter.
     */
    override fun clone(): Call<NetworkResult<Unit>> = UnitResultCall(backingCall.clone(), errorBodyConverter)

    override fun createSuccessResponse(rawBody: ResponseBody?, code: Int, headers: Headers): NetworkResult<Unit> =
        NetworkResult.Success(Unit, code, headers)
}
