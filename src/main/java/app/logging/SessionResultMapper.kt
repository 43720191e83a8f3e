/*
 * Base mapper that turns a NetworkResult into a Result2. Success bodies go to the subclass's
 * mapBody, and the HTTP error and network failure branches build typed exceptions inside
 * Result2.Failure. Subclasses supply only mapBody, so every mapper shares the same error codes and
 * logging.
 */
package app.logging

import app.auth.model.ChallengeException
import app.auth.model.ConnectionException
import app.auth.model.Result2
import app.auth.model.ThreeDsException
import app.monitoring.events.MonitoringLevel
import app.logging.CertificateError
import app.logging.NetworkResult
import app.logging.Logger2
import com.nimbusds.jose.JOSEException
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

abstract class SessionResultMapper<S : Any> {

    fun <T : Any> mapResult(result: NetworkResult<T>): Result2<S> =
        try {
            when (result) {
                is NetworkResult.Success -> Result2.Success(mapBody(result.body))
                is NetworkResult.ServerError -> mapHttpError(result)
                is NetworkResult.NetworkError -> mapFailure(result)
            }
        } catch (e: Exception) {
            Result2.Failure(
                if (e is ThreeDsException) {
                    e
                } else {
                    ThreeDsException("ThreeDS2ProtocolError: 3502", e.message, e)
                }
            ).apply { Logger2.log("exception", "Error mapping sessions response", MonitoringLevel.ERROR, error) }
        }

    @Throws(JOSEException::class, ThreeDsException::class)
    abstract fun <T : Any> mapBody(resultBody: T): S

    /**
     * A ThreeDsException from the network layer is passed on unchanged. A CertificateError becomes
     * a certificate-transparency ChallengeException, and any other throwable becomes
     * connection_failed. Both keep the throwable's message and cause.
     */
    private fun mapFailure(result: NetworkResult.NetworkError): Result2.Failure =
        Result2.Failure(
            when (val throwable = result.throwable) {
                is ThreeDsException -> throwable
                is CertificateError -> ChallengeException(
                    errorCode = "certificate_transparency_checks_failed",
                    message = result.throwable.message,
                    cause = result.throwable
                )
                else -> ChallengeException(
                    errorCode = "connection_failed",
                    message = result.throwable.message,
                    cause = result.throwable
                )
            }
        ).apply { Logger2.log("exception", "SessionsApi request failed", MonitoringLevel.ERROR, error) }

    private fun mapHttpError(
        result: NetworkResult.ServerError
    ): Result2<S> =
        result.run {
            Result2.Failure(
                when (code) {
                    HTTP_UNAUTHORIZED -> ConnectionException(
                        errorCode = "invalid_session_secret",
                        message = describeHttpError { "Invalid session secret" },
                        cause = null
                    )
                    HTTP_NOT_FOUND -> ConnectionException(
                        errorCode = "invalid_session_id",
                        message = describeHttpError { "Invalid session id" },
                        cause = null
                    )
                    else -> ThreeDsException(
                        errorCode = "ThreeDS2ProtocolError: 3501",
                        message = describeHttpError { "Session request failed" }
                    )
                }
            )
        }

    /**
     * Adds the server's errorType when the body has one. For example, code 404 with errorType E
     * gives "Invalid session id - E (HttpStatus: 404)", and with no body or errorType it gives
     * "Invalid session id - (HttpStatus: 404)".
     */
    private fun NetworkResult.ServerError.describeHttpError(
        message: () -> String
    ) =
        body?.errorType?.let {
            "${message()} - $it (HttpStatus: $code)"
        } ?: "${message()} - (HttpStatus: $code)"
}
