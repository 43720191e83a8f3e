package app.auth.errors

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType

/**
 * Specialization of [ErrorDetailsException] that wraps an [Exception] raised for a challenge response.
 */
class ChallengeResponseException(exception: Exception) : ErrorDetailsException(
    message = Application.EzEtbCCx(""),
    details = ChallengeErrorDetails(
        detail = Application.EzEtbCCx(""),
        description = Application.EzEtbCCx(""),
        code = exception.message ?: Application.EzEtbCCx(""),
        messageType = ChallengeErrorMessageType.CHALLENGE_RESPONSE
    ),
    cause = exception
)
