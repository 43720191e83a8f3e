/*
 * Runs a 3DS1 challenge. It checks that the request's ACS URL, MD, term URL and PaReq are present
 * and not blank, then gets a result handler for the ACS URL. It sends an analytics event, posts
 * the form to the ACS, and has the handler turn the reply into a ChallengeResult. Each result is
 * logged and mapped to an InteractionResult through ErrorMapper. Any exception along the way is
 * logged and mapped the same way instead of leaving the suspend call.
 */
package app.challenge

import app.core.TelemetryReporter
import app.auth.api.ThreeDS1Challenger
import app.auth.errors.InternalException
import threeds.core.engine.api.AcsRedirectApi
import app.challenge.result.ChallengeResultHandlerFactory
import app.logging.ErrorMapper
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResponse

class ChallengeInteractor(
    private val challengeFactory: ChallengeResultHandlerFactory,
    private val acsClient: AcsRedirectApi
) : ThreeDS1Challenger {

    /**
     * Returns only when the value is non-null and has a non-whitespace character. Null, "" and "
     * " all fall through to an InternalException whose message ends with the field name.
     */
    private fun validateField(fieldName: String, value: String?) {
        value?.let {
            if (it.isNotBlank()) return
        }
        val msg = Application.EzEtbCCx("") + fieldName
        throw InternalException(Application.EzEtbCCx(""), msg)
    }

    override suspend fun challenge(request: ThreeDS1ChallengeRequest): InteractionResult<ThreeDS1ChallengeResponse, AuthenticationError> {
        return try {
            // Validate the required request fields
            validateField(Application.EzEtbCCx(""), request.acsUrl)
            validateField(Application.EzEtbCCx(""), request.md)
            validateField(Application.EzEtbCCx(""), request.termUrl)
            validateField(Application.EzEtbCCx(""), request.paReq)
            
            // The !! cannot fail here, because validateField has already thrown for a null acsUrl;
            // the same holds for md, termUrl and paReq below.
            val acsUrl = request.acsUrl!!
            val handler = challengeFactory.create(acsUrl)

            // Analytics failures must not interrupt the challenge
            try {
                // Runs after validation and handler creation but before the ACS post, so the event
                // is sent for every request that passes validation, whatever the later outcome.
                ChallengeFailureLogger(this)
            } catch (e: Exception) {
                // ignore
            }

            // Post the challenge form to the ACS
            val acsInfo = acsClient.postAcsForm(
                acsUrl,
                request.md!!,
                request.termUrl!!,
                request.paReq!!,
            )
            
            val result = handler.handle(
                acsInfo
            )

            when (result) {
                is ChallengeResult.Success -> {
                    InteractionResult.Success(result.value)
                }
                is ChallengeResult.ChallengeResponseResult -> {
                        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), result.authResponse)

                    val responseError = ErrorMapper
                        .toInteractionResult(result.authResponse)

                    responseError
                }
                is ChallengeResult.ChallengeErrorResult -> {
                    val errorDetails = result.details
                    
                        TelemetryReporter.instance.logError(Application.EzEtbCCx(""), errorDetails)

                    InteractionResult.Failure(
                        error = ErrorMapper.toAuthenticationError(
                            error = errorDetails
                        )
                    )
                }
                is ChallengeResult.NetworkFailure -> {
                    val networkErrorResult = result.networkError

                    
                        // Unlike the other branches, this one records the failure with logEvent,
                        // appending it to a prefix string, rather than with logError.
                        TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + networkErrorResult)


                    ErrorMapper.toInteractionResult(
                        t = networkErrorResult
                    )
                }
            }
        } catch (e: Exception) {
                // InternalException from validateField also lands here, so a missing or blank
                // field becomes a failure result instead of propagating.
                TelemetryReporter.instance.logError(Application.EzEtbCCx(""), e)
            ErrorMapper.toInteractionResult(
                t = e
            )
        }
    }
}
