package app.logging

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class is needed to correctly forward the network responses
 * to the respective callbacks, to make asynchronous communication possible.
 */
class ForwardingCallback<S : Any>(
    private val callback: Callback<NetworkResult<S>>,
    private val networkCall: NetworkResultCall<S>
) : Callback<ResponseBody> {
    /**
     * Transport failures also arrive through onResponse, as a NetworkError, so callback.onFailure
     * is never called from here.
     */
    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        callback.onResponse(networkCall, networkCall.toErrorResponse(throwable))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The wrapping call is passed on instead of the raw backing call.
        callback.onResponse(networkCall, networkCall.toResponse(response))
    }
}
