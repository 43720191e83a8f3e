/*
 * Turns the network result of a 3DS1 challenge request into a ChallengeResult. A non-blank string
 * body becomes a ThreeDS1ChallengeResponse paired with acsUrl. HTTP errors and exceptions become
 * ChallengeResponseResult failures that wrap a ThreeDS1ProtocolException. Each hook reports to
 * TelemetryReporter.
 */
package app.challenge.result

import app.core.TelemetryReporter
import app.auth.errors.AuthenticationException
import app.auth.errors.ThreeDS1ProtocolException
import app.challenge.ChallengeResult
import app.network.result2.ApiResult
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResponse

class ChallengeResultHandler(@JvmField val acsUrl: String) : ResultHandler<ThreeDS1ChallengeResponse>() {

    override fun fromException(exception: Exception): ChallengeResult<ThreeDS1ChallengeResponse> {
        val authException =
            when (exception) {
                is AuthenticationException -> exception
                else -> ThreeDS1ProtocolException(Application.EzEtbCCx(""), exception.message, exception)
            }

        val challengeResult = ChallengeResult.ChallengeResponseResult(authException)

        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), exception)

        return challengeResult
    }

    /**
     * The raw data is logged before it is checked. A body that is not a String, or is blank, makes
     * check throw IllegalStateException. ResultHandler.handle catches that and routes it to
     * fromException, so it still ends as a ChallengeResponseResult.
     */
    override fun <T : Any> fromValue(data: T, code: Int): ChallengeResult<ThreeDS1ChallengeResponse> {
        TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + data)

        // Once this check passes, data is smart-cast to String, which the
        // ThreeDS1ChallengeResponse constructor below needs.
        check(data is String)
        { Application.EzEtbCCx("") }

        check(data.isNotBlank())
        { Application.EzEtbCCx("") }

        return ChallengeResult.Success(
            ThreeDS1ChallengeResponse(
                acsUrl,
                data
            )
        )
    }

    override fun fromError(error: ApiResult.HttpError): ChallengeResult<ThreeDS1ChallengeResponse> {
        val authException = ThreeDS1ProtocolException(
            Application.EzEtbCCx(""),
            Application.EzEtbCCx("") + error.code
        )

        val challengeResult = ChallengeResult.ChallengeResponseResult(authException)

        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), challengeResult.authResponse)

        return challengeResult
    }
}
