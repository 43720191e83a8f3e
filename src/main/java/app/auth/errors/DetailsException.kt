package app.auth.errors

import com.garvatro.threeds.Application

/**
 * Specialization of [ErrorDetailsException] used to handle [ChallengeErrorDetails] errors.
 */
class DetailsException(
    details: ChallengeErrorDetails,
    cause: Exception?
) : ErrorDetailsException(
    message = Application.EzEtbCCx(""),
    details = details,
    cause = cause
)
