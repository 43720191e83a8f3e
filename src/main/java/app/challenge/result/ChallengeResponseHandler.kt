/*
 * Turns a raw challenge reply from the ACS into a ChallengeResult, and builds outgoing challenge
 * request messages. ResponseProcessor.fromValue first tries to read the string as a plain
 * ErrorMessage. If that fails, it passes the body through errorFactory.transform, parses it with
 * Gson, verifies and stores an AcsChallengeResponse through responseStore, and maps it to
 * ChallengeCompleted or to one of the UiChallenge kinds. Recognised exception types become
 * ChallengeErrorResult or ChallengeResponseResult values whose ids come from the pending request;
 * other throwables propagate. createRequest works the other way, copying a ChallengeRequest into a
 * ChallengeRequestMessage and setting the fields its subtype needs.
 */
package app.challenge.result

import app.analytics.event.ChallengeErrorCode
import app.auth.model.Identifier
import com.garvatro.threeds.Application
import com.garvatro.threeds.data.acs.AcsChallengeCancelReason
import com.garvatro.threeds.data.acs.AcsMessageType
import com.garvatro.threeds.data.acs.AcsYesIndicator
import com.garvatro.threeds.data.acs.AcsYesNoIndicator
import com.garvatro.threeds.domain.model.CancelChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeCompleted
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeErrorComponent
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threeds.domain.model.ChallengeImageUrls
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import com.garvatro.threeds.domain.model.ChallengeSelectInfo
import com.garvatro.threeds.domain.model.HtmlChallengeCompleteRequest
import com.garvatro.threeds.domain.model.InitialChallengeRequest
import com.garvatro.threeds.domain.model.NativeChallengeCompleteRequest
import com.garvatro.threeds.domain.model.OobChallengeCompleteRequest
import com.garvatro.threeds.domain.model.ResendChallengeRequest
import com.garvatro.threeds.domain.model.TransactionStatus
import com.garvatro.threeds.domain.model.UiChallenge
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.core.Endpoints
import app.core.TelemetryReporter
import app.transaction.ChallengeRequestFactory
import app.auth.api.StringConverter
import app.auth.api.StringTransformer
import app.auth.errors.AuthenticationException
import app.auth.errors.ChallengeErrorDetails
import app.auth.errors.ChallengeErrorException
import app.auth.errors.DetailsException
import app.auth.errors.ErrorDetailsException
import app.auth.errors.JsonFormatException
import app.auth.errors.ThreeDS2DetailsException
import app.challenge.ChallengeResult
import app.challenge.acs.AcsChallengeResponse
import app.challenge.acs.AcsChallengeSelectInfo
import app.challenge.acs.AcsMessage
import app.challenge.acs.ChallengeRequestMessage
import app.challenge.acs.ErrorMessage
import app.challenge.acs.SecurityLevels
import java.util.UUID

/**
 * Holds the shared collaborators. ResponseProcessor is a nested class, not an inner one, so it
 * cannot read these properties and receives its own Gson, converters and store through its
 * constructor.
 */
class ChallengeResponseHandler(
    val hiddenValue: String?,
    val gson: Gson,
    val errorProcessor: StringConverter,
    val errorFactory: StringTransformer,
    val responseStore: ChallengeRequestFactory
) {

    /**
     * One processor serves one ChallengeRequest. request and sdkReferenceId feed every
     * ChallengeError made by buildChallengeError, so the reported ids are this transaction's even
     * when the reply carries others.
     */
    class ResponseProcessor(
        val request: ChallengeRequest,
        val sdkReferenceId: String?,
        val gson: Gson,
        val errorProcessor: StringConverter,
        val errorFactory: StringTransformer,
        val responseStore: ChallengeRequestFactory
    ) : BaseResultHandler<ChallengeResponse>() {

        override fun <T : Any> fromValue(payload: T, context: Int): ChallengeResult<ChallengeResponse> {
            // A payload that is not a String fails at once through error(). That
            // IllegalStateException is raised before either step and is not caught in this method.
            val body = payload as? String ?: error(Application.EzEtbCCx(""))

            // Step 1: the payload may be a plain error message
            val companionErrorResult = try {
                // This parse uses the body as received, before any transform. Any exception raised
                // in this block becomes null and sends the body on to Step 2. That includes a
                // failing buildErrorResponse, for example for an unknown errorComponent or a
                // malformed sdkTransId.
                val message = gson.fromJson(body, AcsMessage::class.java)
                if (message is ErrorMessage) {
                    // This log call sits outside the inner try. If it throws, the outer catch
                    // turns the whole step into null, and the body is then handled by Step 2.
                    TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + body)
                    try {
                        TelemetryReporter.instance.logChallenge(message, context, ChallengeErrorCode.CHALLENGE_ERROR)
                    } catch (e: Exception) {
                        // telemetry failures are ignored
                    }
                    buildErrorResponse(message)
                } else null
            } catch (e: Exception) {
                null
            }

            // A non-null result means the reply was a readable error message. Returning it here
            // skips the transform, verification and storage below.
            if (companionErrorResult != null) {
                return companionErrorResult
            }

            // Step 2: Decrypt then parse
            return runCatching {
                // runCatching catches every Throwable from the transform, parsing, logging,
                // verification and building. recover then keeps the details of an
                // ErrorDetailsException and gives JsonFormatException the EMPTY holder. It gives
                // JsonParseException details typed CHALLENGE_RESPONSE and wraps
                // AuthenticationException as a ChallengeResponseResult. getOrThrow rethrows
                // anything else, such as a NullPointerException from a missing required field.
                val decrypted = errorFactory.transform(body)
                val message = parseResponse(decrypted)
                // This log call is not guarded, so a failure here stops the reply before verify
                // and store run.
                TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + decrypted)
                // Any parsed message other than AcsChallengeResponse yields a ChallengeErrorResult
                // with the EMPTY details holder. This includes an ErrorMessage that only becomes
                // readable after the transform.
                when (message) {
                    is AcsChallengeResponse -> {
                        try {
                            TelemetryReporter.instance.logAuthResponse(message, context)
                        } catch (e: Exception) {
                            // telemetry failures are ignored
                        }
                        // verify runs on the transformed text before store. If it throws, the
                        // message is never stored and the failure goes to recover like any other
                        // throwable.
                        responseStore.verify(decrypted)
                        responseStore.store(message, request)
                        buildResponse(message)
                    }
                    else -> buildExceptionResponse(DetailsException(ChallengeErrorDetails.EmptyDetailsHolder.EMPTY, null))
                }
            }.recover { throwable ->
                when (throwable) {
                    is ErrorDetailsException -> buildExceptionResponse(throwable)
                    is JsonFormatException -> buildExceptionResponse(DetailsException(ChallengeErrorDetails.EmptyDetailsHolder.EMPTY, throwable))
                    is JsonParseException -> buildExceptionResponse(
                        DetailsException(
                            ChallengeErrorDetails(
                                Application.EzEtbCCx(""),
                                Application.EzEtbCCx(""),
                                Application.EzEtbCCx(""),
                                ChallengeErrorMessageType.CHALLENGE_RESPONSE
                            ),
                            throwable
                        )
                    )
                    is AuthenticationException -> ChallengeResult.ChallengeResponseResult(throwable)
                    else -> throw throwable
                }
            }.getOrThrow()
        }

        /**
         * Wraps any throwable in a ThreeDS2DetailsException with the DEFAULT holder. The
         * ChallengeError built from it takes its ids from request and sdkReferenceId, and the
         * exception itself travels in the result.
         */
        override fun fromThrowable(throwable: Throwable): ChallengeResult<ChallengeResponse> {
            val exception = ThreeDS2DetailsException(
                ChallengeErrorDetails.DefaultDetailsHolder.DEFAULT,
                throwable
            )
            return ChallengeResult.ChallengeErrorResult(buildChallengeError(exception.details), exception)
        }

        /**
         * Builds the outgoing message for a ChallengeRequest. The common ids and counter are set
         * first, then the when below adds the fields that subtype needs and leaves the rest as
         * ChallengeRequestMessage sets them.
         */
        fun createRequest(request: ChallengeRequest): ChallengeRequestMessage = with(request) {
            // sdkCounter is the request's sdkCounterStoA formatted with a pattern from
            // Application.EzEtbCCx, so the counter travels as text. sdkTransId is likewise the
            // UUID's string form.
            val message = ChallengeRequestMessage(
                threeDSServerTransId = threeDSServerTransactionId,
                acsTransId = acsTransactionId,
                messageVersion = messageVersion.value,
                sdkTransId = sdkTransactionId.toString(),
                sdkCounter = String.format(Application.EzEtbCCx(""), sdkCounterStoA)
            )

            // The requestor app URL passes through runIfEqual against Endpoints.backupServer, so
            // whether it is filled depends on the request's message version.
            message.threeDSRequestorAppUrl = messageVersion.runIfEqual(Endpoints.backupServer) { threeDsRequestorAppURL }

            when (this) {
                is CancelChallengeRequest -> {
                    message.challengeCancel = AcsChallengeCancelReason.CARDHOLDER_SELECTED_CANCEL
                }
                is ResendChallengeRequest -> message.resendChallenge = AcsYesNoIndicator.YES
                is NativeChallengeCompleteRequest -> {
                    // A null, empty or whitespace-only entry is sent as no data:
                    // challengeDataEntry is cleared and challengeNoEntry goes through the
                    // backupServer version gate. Any other text clears challengeNoEntry, so this
                    // branch never fills both fields.
                    if (challengeDataEntry.isNullOrBlank()) {
                        message.challengeDataEntry = null
                        message.challengeNoEntry = messageVersion.runIfEqual(Endpoints.backupServer) { AcsYesIndicator.YES }
                    } else {
                        message.challengeDataEntry = challengeDataEntry
                        message.challengeNoEntry = null
                    }
                    // Left null when the request has no whitelisting answer. Otherwise true maps
                    // to YES and false to NO, and the value also passes the backupServer version
                    // gate.
                    message.whitelistingDataEntry = messageVersion.runIfEqual(Endpoints.backupServer) { whitelistingDataEntry?.toYesNoIndicator() }
                }
                is HtmlChallengeCompleteRequest -> {
                    // A blank HTML entry leaves challengeHtmlDataEntry as the message already
                    // holds it instead of sending an empty value.
                    if (challengeHTMLDataEntry.isNotBlank()) {
                        message.challengeHtmlDataEntry = challengeHTMLDataEntry
                    }
                }
                is InitialChallengeRequest -> Unit
                is OobChallengeCompleteRequest -> {
                    // Unlike the native branch, the whitelisting answer here is converted without
                    // a version check. oobContinue is set for every out-of-band completion.
                    message.oobContinue = true
                    message.whitelistingDataEntry = whitelistingDataEntry?.toYesNoIndicator()
                }
            }

            message
        }

        fun buildResponse(challengeResponse: AcsChallengeResponse): ChallengeResult<ChallengeResponse>  {
            // A completion indicator equal to a fixed string from Application.EzEtbCCx ends the
            // challenge with ChallengeCompleted. Any other value, including null, goes to
            // createUiChallenge, which may throw for an unknown UI type.
            val response: ChallengeResponse = if (challengeResponse.challengeCompletionIndicator == Application.EzEtbCCx("")) {
                // Each !! means a missing id or counter raises NullPointerException, which
                // fromValue does not map and rethrows. acsCounterAtoS comes from messageVersion2
                // and throws NumberFormatException when that text is not an integer.
                ChallengeCompleted(
                    threeDSServerTransactionId = challengeResponse.threeDSServerTransId!!,
                    acsTransactionId = challengeResponse.acsTransId!!,
                    messageVersion = challengeResponse.messageVersion!!.toProtocolVersion(),
                    sdkTransactionId = UUID.fromString(challengeResponse.sdkTransId),
                    acsCounterAtoS = challengeResponse.messageVersion2!!.toInt(),
                    // status is mapped by the declaration order of the ACS status
                    transactionStatus = when ((challengeResponse.transactionStatus ?: error(
                        Application.EzEtbCCx("")
                    )).ordinal) {
                        // For example, ordinal 0 gives Successful, 2 gives Rejected, and 1 or any
                        // value from 3 up gives Failed. A null status throws through error()
                        // before the ordinal is read.
                        0 -> TransactionStatus.Successful
                        2 -> TransactionStatus.Rejected
                        else -> TransactionStatus.Failed
                    }
                )
            } else {
                createUiChallenge(challengeResponse)
            }
            // Both outcomes are wrapped in Success; failures leave this method only as exceptions.
            return ChallengeResult.Success(response)
        }

        fun createUiChallenge(acsChallengeResponse: AcsChallengeResponse): UiChallenge {
            // The UI type is compared against five fixed strings from Application.EzEtbCCx, and
            // two of them share createSelectChallenge, differing only in isMulti. Any other value,
            // including null, throws ErrorDetailsException, which fromValue's recover turns into a
            // ChallengeErrorResult with the details built here.
            return when (acsChallengeResponse.acsUiType) {
                Application.EzEtbCCx("") -> createTextChallenge(acsChallengeResponse)
                Application.EzEtbCCx("") -> createSelectChallenge(acsChallengeResponse, false)
                Application.EzEtbCCx("") -> createSelectChallenge(acsChallengeResponse, true)
                Application.EzEtbCCx("") -> createOobChallenge(acsChallengeResponse)
                Application.EzEtbCCx("") -> createHtmlChallenge(acsChallengeResponse)
                else -> throw ErrorDetailsException(Application.EzEtbCCx(""), ChallengeErrorDetails(
                    Application.EzEtbCCx(""),
                    Application.EzEtbCCx(""), listOf(Application.EzEtbCCx("")).joinToString(), ChallengeErrorMessageType.CHALLENGE_RESPONSE
                ), null)
            }
        }

        /**
         * Required fields use !!, while display texts and images stay nullable. The info-text
         * indicator is true only when it equals a fixed string, so a missing indicator reads as
         * false. The whitelisting text passes the backupServer version gate.
         */
        private fun createTextChallenge(acsChallengeResponse: AcsChallengeResponse): UiChallenge.NativeUiChallenge.TextChallenge {
            // toProtocolVersion rejects a null messageVersion with IllegalStateException before
            // any other field is read.
            val protocolVersion = acsChallengeResponse.messageVersion.toProtocolVersion()
            return UiChallenge.NativeUiChallenge.TextChallenge(
                messageVersion = protocolVersion,
                threeDSServerTransactionId = acsChallengeResponse.threeDSServerTransId!!,
                acsTransactionId = acsChallengeResponse.acsTransId!!,
                sdkTransactionId = UUID.fromString(acsChallengeResponse.sdkTransId),
                acsCounterAtoS = acsChallengeResponse.messageVersion2!!.toInt(),
                issuerImage = acsChallengeResponse.issuerImage?.toImageUrls(),
                paymentSystemImage = acsChallengeResponse.paymentSystemImage?.toImageUrls(),
                challengeInfoHeader = acsChallengeResponse.challengeInfoHeader,
                challengeInfoLabel = acsChallengeResponse.challengeInfoLabel,
                challengeInfoText = acsChallengeResponse.challengeInfoText,
                challengeInfoTextIndicator = acsChallengeResponse.challengeInfoTextIndicator == Application.EzEtbCCx(""),
                submitAuthenticationLabel = acsChallengeResponse.submitAuthenticationLabel!!,
                expandInfoLabel = acsChallengeResponse.expandInfoLabel,
                expandInfoText = acsChallengeResponse.expandInfoText,
                whitelistingInfoText = protocolVersion.runIfEqual(
                    Endpoints.backupServer
                ) { acsChallengeResponse.whitelistingInfoText },
                whyInfoLabel = acsChallengeResponse.whyInfoLabel,
                whyInfoText = acsChallengeResponse.whyInfoText,
                resendInformationLabel = acsChallengeResponse.resendInformationLabel
            )
        }

        /**
         * The HTML body is required. The refresh HTML is gated on Endpoints.secondaryServer rather
         * than backupServer, unlike the whitelisting text in the native builders.
         */
        private fun createHtmlChallenge(acsChallengeResponse: AcsChallengeResponse): UiChallenge.HtmlUiChallenge {
            val protocolVersion = acsChallengeResponse.messageVersion.toProtocolVersion()
            return UiChallenge.HtmlUiChallenge(
                messageVersion = protocolVersion,
                threeDSServerTransactionId = acsChallengeResponse.threeDSServerTransId!!,
                acsTransactionId = acsChallengeResponse.acsTransId!!,
                sdkTransactionId = UUID.fromString(acsChallengeResponse.sdkTransId),
                acsCounterAtoS = acsChallengeResponse.messageVersion2!!.toInt(),
                challengeHTML = acsChallengeResponse.acsHtml!!,
                acsHTMLRefresh = protocolVersion.runIfEqual(Endpoints.secondaryServer) {
                    acsChallengeResponse.acsHtmlRefresh
                }
            )
        }

        /**
         * autoContinueEnabled is a plain equality with Endpoints.backupServer, so it is false for
         * every other version. Additional info is gated on secondaryServer, and oobContinueLabel
         * is required.
         */
        private fun createOobChallenge(acsChallengeResponse: AcsChallengeResponse): UiChallenge.NativeUiChallenge.OutOfBoundChallenge {
            val protocolVersion = acsChallengeResponse.messageVersion.toProtocolVersion()
            return UiChallenge.NativeUiChallenge.OutOfBoundChallenge(
                messageVersion = protocolVersion,
                threeDSServerTransactionId = acsChallengeResponse.threeDSServerTransId!!,
                acsTransactionId = acsChallengeResponse.acsTransId!!,
                sdkTransactionId = UUID.fromString(acsChallengeResponse.sdkTransId),
                acsCounterAtoS = acsChallengeResponse.messageVersion2!!.toInt(),
                issuerImage = acsChallengeResponse.issuerImage?.toImageUrls(),
                paymentSystemImage = acsChallengeResponse.paymentSystemImage?.toImageUrls(),
                challengeInfoHeader = acsChallengeResponse.challengeInfoHeader,
                challengeInfoLabel = acsChallengeResponse.challengeInfoLabel,
                challengeInfoText = acsChallengeResponse.challengeInfoText,
                challengeInfoTextIndicator = acsChallengeResponse.challengeInfoTextIndicator == Application.EzEtbCCx(""),
                expandInfoLabel = acsChallengeResponse.expandInfoLabel,
                expandInfoText = acsChallengeResponse.expandInfoText,
                whitelistingInfoText = protocolVersion.runIfEqual(Endpoints.backupServer) { acsChallengeResponse.whitelistingInfoText },
                whyInfoLabel = acsChallengeResponse.whyInfoLabel,
                whyInfoText = acsChallengeResponse.whyInfoText,
                oobContinueLabel = acsChallengeResponse.oobContinueLabel!!,
                challengeAdditionalInfo = protocolVersion.runIfEqual(Endpoints.secondaryServer) { acsChallengeResponse.challengeAddInfo },
                autoContinueEnabled = protocolVersion == Endpoints.backupServer
            )
        }

        /**
         * Uses the same native fields as the text builder. The option list comes from
         * toSelectInfoList, which throws when the reply has no challengeSelectInfo, and isMulti is
         * supplied by createUiChallenge rather than read from the reply.
         */
        fun createSelectChallenge(acsChallengeResponse: AcsChallengeResponse, isMulti: Boolean): UiChallenge.NativeUiChallenge.SelectChallenge {
            val protocolVersion = acsChallengeResponse.messageVersion.toProtocolVersion()
            return UiChallenge.NativeUiChallenge.SelectChallenge(
                messageVersion = protocolVersion,
                threeDSServerTransactionId = acsChallengeResponse.threeDSServerTransId!!,
                acsTransactionId = acsChallengeResponse.acsTransId!!,
                sdkTransactionId = UUID.fromString(acsChallengeResponse.sdkTransId),
                acsCounterAtoS = acsChallengeResponse.messageVersion2!!.toInt(),
                issuerImage = acsChallengeResponse.issuerImage?.toImageUrls(),
                paymentSystemImage = acsChallengeResponse.paymentSystemImage?.toImageUrls(),
                challengeInfoHeader = acsChallengeResponse.challengeInfoHeader,
                challengeInfoLabel = acsChallengeResponse.challengeInfoLabel,
                challengeInfoText = acsChallengeResponse.challengeInfoText,
                challengeInfoTextIndicator = acsChallengeResponse.challengeInfoTextIndicator == Application.EzEtbCCx(""),
                submitAuthenticationLabel = acsChallengeResponse.submitAuthenticationLabel!!,
                expandInfoLabel = acsChallengeResponse.expandInfoLabel,
                expandInfoText = acsChallengeResponse.expandInfoText,
                whitelistingInfoText = protocolVersion.runIfEqual(
                    Endpoints.backupServer
                ) { acsChallengeResponse.whitelistingInfoText },
                whyInfoLabel = acsChallengeResponse.whyInfoLabel,
                whyInfoText = acsChallengeResponse.whyInfoText,
                challengeSelectInformation = acsChallengeResponse.challengeSelectInfo.toSelectInfoList(),
                multiSelectChallenge = isMulti
            )
        }

        /**
         * Which AcsMessage subtype Gson returns depends on how the supplied Gson is set up for
         * AcsMessage. fromValue's subtype checks rely on that.
         */
        fun parseResponse(payload: String) = gson.fromJson(payload, AcsMessage::class.java)

        /**
         * Unlike buildChallengeError, this takes every id from the ACS error message itself. The
         * component is matched by id, and an unknown id throws IllegalStateException. A null
         * messageVersion or errorMessageType stays null.
         */
        fun buildErrorResponse(errorMessage: ErrorMessage): ChallengeResult<ChallengeResponse> = with(errorMessage) {
            ChallengeErrorException(
                ChallengeError(
                    threeDSServerTransId = threeDSServerTransId,
                    acsTransId = acsTransId,
                    messageVersion = messageVersion?.toProtocolVersion(),
                    sdkTransId = UUID.fromString(sdkTransId),
                    dsTransId = dsTransId,
                    errorComponent = ChallengeErrorComponent.values().firstOrNull { it.id == errorComponent }
                        ?: throw IllegalStateException(Application.EzEtbCCx("")),
                    errorCode = errorCode,
                    errorDescription = errorDescription,
                    errorDetail = errorDetail,
                    errorMessageType = errorMessageType?.toChallengeErrorMessageType()
                )
            )
        }.let { ChallengeResult.ChallengeResponseResult(it) }

        /**
         * Pairs a ChallengeError built from the pending request with the exception itself, so the
         * result carries both the protocol error and its cause.
         */
        fun buildExceptionResponse(exception: ErrorDetailsException) = ChallengeResult.ChallengeErrorResult(
            buildChallengeError(exception.details),
            exception
        )

        /**
         * Ids come from request, so they describe what was sent. dsTransId is filled with
         * sdkReferenceId, which may be null.
         */
        fun buildChallengeError(details: ChallengeErrorDetails) = ChallengeError(
            threeDSServerTransId = request.threeDSServerTransactionId,
            acsTransId = request.acsTransactionId,
            messageVersion = request.messageVersion,
            sdkTransId = request.sdkTransactionId,
            dsTransId = sdkReferenceId,
            challengeErrorDetails = details
        )

        fun Boolean.toYesNoIndicator() = when(this) {
            true -> AcsYesNoIndicator.YES
            false -> AcsYesNoIndicator.NO
        }

        // message types are mapped by their declaration order
        private fun AcsMessageType.toChallengeErrorMessageType() = when (ordinal) {
            // For example, ordinal 3 gives RESULTS_REQUEST. Ordinal 9 or above throws
            // NoWhenBranchMatchedException, which during Step 1 of fromValue is caught and sends
            // the body on to Step 2.
            0 -> ChallengeErrorMessageType.CHALLENGE_REQUEST
            1 -> ChallengeErrorMessageType.CHALLENGE_RESPONSE
            2 -> ChallengeErrorMessageType.ERROR
            3 -> ChallengeErrorMessageType.RESULTS_REQUEST
            4 -> ChallengeErrorMessageType.RESULTS_RESPONSE
            5 -> ChallengeErrorMessageType.PREPARATION_REQUEST
            6 -> ChallengeErrorMessageType.PREPARATION_RESPONSE
            7 -> ChallengeErrorMessageType.AUTHENTICATION_REQUEST
            8 -> ChallengeErrorMessageType.AUTHENTICATION_RESPONSE
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Copies medium, high and extraHigh unchanged. Callers reach it only through ?., so a
         * missing image gives a null field rather than an empty ChallengeImageUrls.
         */
        fun SecurityLevels.toImageUrls() = ChallengeImageUrls(
            medium = medium,
            high = high,
            extraHigh = extraHigh
        )

        /**
         * The nullable receiver lets nullable versions be passed in directly. checkNotNull turns
         * null into IllegalStateException, which in fromValue's Step 2 is not mapped by recover
         * and is rethrown.
         */
        fun String?.toProtocolVersion() = Identifier(
            checkNotNull(this@toProtocolVersion) { Application.EzEtbCCx("") }
        )

        /**
         * A null list throws IllegalStateException, while an empty list gives an empty result.
         * Each entry keeps its key and value, in order.
         */
        fun List<AcsChallengeSelectInfo>?.toSelectInfoList() = checkNotNull(this) { Application.EzEtbCCx("") }.map {
            ChallengeSelectInfo(it.key, it.value)
        }
    }
}
