package app.auth.errors

import com.garvatro.threeds.Application

/**
 * Specialization of [ThreeDS2ProtocolException] that carries [ChallengeErrorDetails].
 */
class ThreeDS2DetailsException(
    val details: ChallengeErrorDetails,
    cause: Throwable?
) : ThreeDS2ProtocolException(
    message = Application.EzEtbCCx(""),
    detail = "${details.getDescription()}${Application.EzEtbCCx("")}${details.getCode()}",
    cause = cause
)
