/*
 * Template for turning an ApiResult into a ChallengeResult. handle sends successes to fromValue,
 * HTTP errors to fromError and network errors to fromThrowable. It builds the NetworkFailure for
 * unexpected errors itself. Subclasses fix the result type S and choose how values, errors and
 * exceptions map.
 */
package app.challenge.result

import app.core.TelemetryReporter
import app.auth.errors.ConnectivityException
import app.challenge.ChallengeResult
import app.network.result2.ApiResult
import app.network.result2.SslWrapperException
import com.garvatro.threeds.Application

abstract class ResultHandler<S> {

    // Any exception raised while mapping the result is turned into a result by fromException.
    fun <T : Any> handle(result: ApiResult<T>): ChallengeResult<S> =
        try {
            when (result) {
                is ApiResult.Success -> fromValue(result.data, result.code)
                is ApiResult.HttpError -> fromError(result)
                is ApiResult.NetworkError -> fromThrowable(result.exception)
                is ApiResult.UnexpectedError -> {
                    val throwable = result.error
                    // An existing ConnectivityException passes through as it is.
                    // SslWrapperException and every other throwable are wrapped the same way,
                    // keeping the message and the cause.
                    val authException =
                        when(throwable) {
                            is ConnectivityException -> throwable
                            is SslWrapperException -> ConnectivityException(Application.EzEtbCCx(""), throwable.message, throwable)
                            else -> ConnectivityException(Application.EzEtbCCx(""), throwable.message, throwable)
                        }

                    val challengeResult = ChallengeResult.NetworkFailure(authException)

                    TelemetryReporter.instance.logError(Application.EzEtbCCx(""), throwable)

                    challengeResult
                }
            }
        } catch (exception: Exception) {
            fromException(exception)
        }

    abstract fun <T : Any> fromValue(data: T, code: Int): ChallengeResult<S>

    abstract fun fromError(error: ApiResult.HttpError): ChallengeResult<S>

    abstract fun fromException(exception: Exception): ChallengeResult<S>

    /**
     * Open so subclasses can change how network errors are handled. By default it wraps the
     * throwable as the cause of a ConnectivityException with no message and logs the original
     * throwable.
     */
    open fun fromThrowable(throwable: Throwable): ChallengeResult<S> {
        val challengeResult = ChallengeResult.NetworkFailure(ConnectivityException(Application.EzEtbCCx(""), null, throwable))

        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), throwable)

        return challengeResult
    }
}
