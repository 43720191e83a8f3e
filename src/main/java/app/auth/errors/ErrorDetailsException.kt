package app.auth.errors

import com.garvatro.threeds.Application

/**
 * Specialization of [ThreeDS2ProtocolException] that carries
 * [ChallengeErrorDetails].
 */
open class ErrorDetailsException(
    message: String,
    val details: ChallengeErrorDetails,
    cause: Exception?
) : ThreeDS2ProtocolException(
    message = message,
    detail = "${details.getCode()}${Application.EzEtbCCx("")}${details.getDescription()}",
    cause = cause
)
