package app.network.result2

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * CallAdapter whose calls yield ApiResult<Unit> without parsing the body.
 */
class ResultCallAdapterFactory2 : CallAdapter<ResponseBody, Call<ApiResult<Unit>>> {

    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): Call<ApiResult<Unit>> {
        return ResultCallAdapter2(call)
    }
}
