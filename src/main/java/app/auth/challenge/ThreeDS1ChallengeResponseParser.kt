/*
 * Turns the raw 3DS1 challenge result string into a ThreeDS1ChallengeResult. parse logs the raw
 * text, rejects blank input and decodes the JSON with the injected Gson. It then reports the
 * decoded object, converts it and checks its transaction id against the request parameters. Any
 * failure leaves as an exception.
 */
package app.auth.challenge

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeParameters
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResult
import com.garvatro.threeds.domain.model.toThreeDS1ChallengeStatus
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.auth.errors.AuthenticationException
import app.auth.errors.ThreeDS1ProtocolException
import app.auth.errors.WrappedException
import app.core.TelemetryReporter
import app.monitoring.SerializationHelper
import app.network.dto.ChallengeResult

/**
 * Parses and validates 3DS1 challenge results.
 */
class ThreeDS1ChallengeResponseParser(
    private val gson: Gson,
) {
    fun parse(
        parameters: ThreeDS1ChallengeParameters,
        challengeResult: String?,
    ): ThreeDS1ChallengeResult {
        return try {
            TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + challengeResult)
            // After this check the compiler treats challengeResult as non-null, which allows
            // parseResponse to be called on it.
            if (challengeResult.isNullOrBlank()) {
                throw ThreeDS1ProtocolException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))
            }

            // The parsed result is reported to telemetry before it is converted
            val result = SerializationHelper
                .peek(challengeResult.parseResponse()) { TelemetryReporter.instance.logChallengeResult(it) }
                .toResult()
            // A decoded result that belongs to another transaction is rejected even when its
            // status is a success.
            if (parameters.threeDsServerTransactionId != result.transactionId) {
                throw ThreeDS1ProtocolException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))
            }
            result
        } catch (e: WrappedException) {
            throw e
        } catch (e: AuthenticationException) {
            TelemetryReporter.instance.logError(Application.EzEtbCCx(""), e)
            throw e
        } catch (e: Exception) {
            val error = ThreeDS1ProtocolException(Application.EzEtbCCx(""), e.message, e.cause)
            TelemetryReporter.instance.logError(Application.EzEtbCCx(""), e)
            throw error
        }
    }

    /**
     * Only malformed JSON is converted here, and other Gson exceptions reach the generic handler
     * in parse.
     */
    private fun String.parseResponse(): ChallengeResult =
        try {
            gson.fromJson(this, ChallengeResult::class.java)
        } catch (e: JsonSyntaxException) {
            throw ThreeDS1ProtocolException(Application.EzEtbCCx(""), Application.EzEtbCCx(""), e)
        }

    /**
     * An error result never returns. Its codes are joined with the default ", " separator after a
     * prefix, and null codes add nothing.
     */
    private fun ChallengeResult.toResult(): ThreeDS1ChallengeResult = when (this) {
        is ChallengeResult.ChallengeSuccess ->
            ThreeDS1ChallengeResult(
                transactionId = transactionId,
                status = status.toThreeDS1ChallengeStatus(),
            )

        is ChallengeResult.ChallengeError2 ->
            throw WrappedException(
                Application.EzEtbCCx("") + (errorCodes?.joinToString(prefix = Application.EzEtbCCx("")) ?: ""),
                null,
            )
    }
}
