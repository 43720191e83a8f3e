/*
 * Builds 3DS2 challenge messages, logs them to telemetry and posts them to the ACS endpoint
 * through ThreeDsApi. sendChallengeRequest builds a ResponseProcessor from the dependencies held
 * by requestBuilder. It serializes the request with that processor's Gson, runs the JSON through
 * the processor's error processor, posts the result as a body with mediaType and lets the same
 * processor handle the reply. sendChallengeError copies a ChallengeError field by field into an
 * ErrorMessage and gives the post result to payloadTransformer. Both paths pass the outgoing
 * message to SerializationHelper.peek with one of two private logger objects.
 */
package app.challenge

import app.challenge.acs.ChallengeRequestMessage
import app.challenge.acs.ErrorMessage
import threeds.core.engine.api.ThreeDsApi
import app.challenge.result.ChallengeResponseHandler
import app.challenge.result.UnitResultHandler
import app.monitoring.SerializationHelper
import com.garvatro.threeds.data.acs.AcsMessageType
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends 3DS2 challenge messages to the ACS.
 *
 * @param endpointUrl URL the challenge messages are posted to.
 * @param apiClient Transport used to post the messages.
 * @param requestBuilder Source of the dependencies used to build and handle a challenge request.
 * @param payloadTransformer Handles the response to a posted challenge error.
 * @param mediaType Media type applied to outgoing challenge request bodies.
 */
class ChallengeService(
    private val endpointUrl: String,
    private val apiClient: ThreeDsApi,
    private val requestBuilder: ChallengeResponseHandler,
    private val payloadTransformer: UnitResultHandler,
    private val mediaType: MediaType
) {

    /**
     * Transmits a [ChallengeRequest] (CReq) and handles the ACS response.
     */
    suspend fun sendChallengeRequest(request: ChallengeRequest): ChallengeResult<ChallengeResponse> {
        // A new processor is built on each call for this request; the reference ID, Gson, error
        // processor, error factory and response store are all taken from requestBuilder.
        val handler = ChallengeResponseHandler.ResponseProcessor(
            request = request,
            sdkReferenceId = requestBuilder.hiddenValue,
            gson = requestBuilder.gson,
            errorProcessor = requestBuilder.errorProcessor,
            errorFactory = requestBuilder.errorFactory,
            responseStore = requestBuilder.responseStore
        )
        // The message from createRequest goes to peek with ChallengeRequestLogger, and peek's
        // return value is what gets serialized next.
        val req = SerializationHelper.peek(
            handler.createRequest(request),
            app.challenge.ChallengeService.ChallengeRequestLogger
        )
        val json = handler.gson.toJson(req)
        // A telemetry event is logged after serialization and before the JSON is converted and
        // posted.
        app.core.TelemetryReporter.instance.logEvent(com.garvatro.threeds.Application.decryptString(""))
        // The converted string, not the raw JSON, becomes the body bytes sent to the ACS.
        val transformed = handler.errorProcessor.convert(json)
        // The processor that built the request also turns the postChallengeBody response into the
        // returned ChallengeResult.
        return handler.handle(
            apiClient.postChallengeBody(endpointUrl, transformed.toByteArray().toRequestBody(mediaType))
        )
    }

    /**
     * Transmits a [ErrorMessage] (Erro) to notify the ACS of a challenge flow error.
     */
    suspend fun sendChallengeError(challengeError: ChallengeError): ChallengeResult<Unit> {
        // acsTransId and sdkTransId go through string templates, so a null value becomes the text
        // "null"; messageVersion gives its value or null.
        val err = SerializationHelper.peek(
            ErrorMessage(
                challengeError.threeDSServerTransId,
                "${challengeError.acsTransId}",
                challengeError.messageVersion?.value,
                "${challengeError.sdkTransId}",
                challengeError.dsTransId,
                challengeError.errorCode,
                challengeError.errorComponent.id,
                challengeError.errorDescription,
                challengeError.errorDetail,
                challengeError.errorMessageType?.let { errorType ->
                    when (errorType) {
                        // A null errorMessageType stays null; otherwise each constant maps to the
                        // AcsMessageType with the same name, and the exhaustive when stops
                        // compiling if a new constant is added without a mapping.
                        ChallengeErrorMessageType.CHALLENGE_REQUEST -> AcsMessageType.CHALLENGE_REQUEST
                        ChallengeErrorMessageType.CHALLENGE_RESPONSE -> AcsMessageType.CHALLENGE_RESPONSE
                        ChallengeErrorMessageType.ERROR -> AcsMessageType.ERROR
                        ChallengeErrorMessageType.RESULTS_REQUEST -> AcsMessageType.RESULTS_REQUEST
                        ChallengeErrorMessageType.RESULTS_RESPONSE -> AcsMessageType.RESULTS_RESPONSE
                        ChallengeErrorMessageType.PREPARATION_REQUEST -> AcsMessageType.PREPARATION_REQUEST
                        ChallengeErrorMessageType.PREPARATION_RESPONSE -> AcsMessageType.PREPARATION_RESPONSE
                        ChallengeErrorMessageType.AUTHENTICATION_REQUEST -> AcsMessageType.AUTHENTICATION_REQUEST
                        ChallengeErrorMessageType.AUTHENTICATION_RESPONSE -> AcsMessageType.AUTHENTICATION_RESPONSE
                    }
                }
            ),
            app.challenge.ChallengeService.ChallengeErrorLogger
        )
        // The ErrorMessage object itself is posted, with no Gson or convert step, and
        // payloadTransformer turns the response into a ChallengeResult<Unit>.
        return payloadTransformer.handle(
            apiClient.postChallengeRequest(endpointUrl, err)
        )
    }

    /**
     * Stateless logger that peek receives on the error path.
     */
    private object ChallengeErrorLogger : (ErrorMessage) -> Unit {
        override fun invoke(err: ErrorMessage) {
            // Reports the error message tagged CHALLENGE_ERROR, with null as the second argument.
            app.core.TelemetryReporter.instance.logChallenge(err, null, app.analytics.event.ChallengeErrorCode.CHALLENGE_ERROR)
        }
    }

    /**
     * Stateless logger that peek receives on the request path; it reports the outgoing challenge
     * request message as an auth request.
     */
    private object ChallengeRequestLogger : (ChallengeRequestMessage) -> Unit {
        override fun invoke(req: ChallengeRequestMessage) {
            app.core.TelemetryReporter.instance.logAuthRequest(req)
        }
    }



}
