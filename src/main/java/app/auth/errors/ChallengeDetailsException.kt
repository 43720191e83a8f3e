package app.auth.errors

import com.garvatro.threeds.Application

/**
 * Specialization of [ThreeDS2ProtocolException] that carries
 * [ChallengeErrorDetails] and an optional extra detail.
 */
open class ChallengeDetailsException(
    message: String,
    val details: ChallengeErrorDetails,
    detail: String?,
    cause: Exception?
) : ThreeDS2ProtocolException(
    message = message,
    detail = listOfNotNull(detail, details.getCode(), details.getDescription())
        .joinToString(Application.EzEtbCCx("")),
    cause = cause
)
