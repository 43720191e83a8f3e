package app.network.result2

import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

/** Call that turns every response into ApiResult.Success(Unit), ignoring the body. */
class ResultCallAdapter2(
    delegate: Call<ResponseBody>
) : AbstractResultCall<Unit>(delegate) {

    override fun parseBody(
        body: ResponseBody?,
        code: Int,
        headers: Headers
    ): ApiResult.Success<Unit> = ApiResult.Success(Unit, code, headers)

    override fun clone(): Call<ApiResult<Unit>> =
        ResultCallAdapter2(delegate)
}
