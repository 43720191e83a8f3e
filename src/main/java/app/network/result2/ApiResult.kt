package app.network.result2

import com.garvatro.threeds.Application
import okhttp3.Headers
import java.io.IOException

sealed class ApiResult<out S> {

    /** Response with its parsed body, status code and headers. */
    data class Success<S>(
        val data: S,
        val code: Int,
        val headers: Headers
    ) : ApiResult<S>() {
        override fun toString(): String =
            Application.EzEtbCCx("") + data + Application.EzEtbCCx("") + code +
                Application.EzEtbCCx("") + headers + ""
    }

    /** Failed response with an optional message, the status code and optional headers. */
    data class HttpError(
        val message: String?,
        val code: Int,
        val headers: Headers?
    ) : ApiResult<Nothing>() {
        override fun toString(): String =
            Application.EzEtbCCx("") + message + Application.EzEtbCCx("") + code +
                Application.EzEtbCCx("") + headers + ""
    }

    /** Represents an unexpected / unknown error. */
    data class UnexpectedError(val error: Throwable) : ApiResult<Nothing>() {
        override fun toString(): String =
            Application.EzEtbCCx("") + error + ""
    }

    /** Represents an I/O error raised while performing the request. */
    data class NetworkError(val exception: IOException) : ApiResult<Nothing>() {
        override fun toString(): String =
            Application.EzEtbCCx("") + exception + ""
    }
}
