package app.auth.errors

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeError

/**
 * Specialization of [ThreeDS2ProtocolException] built from a [ChallengeError].
 *
 * @param error - reference to [ChallengeError] instance.
 */
class ChallengeErrorException(error: ChallengeError) : ThreeDS2ProtocolException(
    Application.EzEtbCCx(""),
    "${error.errorDetail}${Application.EzEtbCCx("")}${error.errorDescription}"
)
