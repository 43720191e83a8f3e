/*
 * Runs one authentication-and-challenge session and reports its progress through two LiveData
 * streams. Construction starts polling, which executes the authentication flow on a background
 * job. The flow's outcome becomes either a challenge request or a final result, and publishState
 * posts it as the next challenge step or a completed event. submitEvent sends user outcomes back
 * as challenge requests, and finishChallenge ends the normal paths: it cancels the timeout job,
 * then restarts the flow on a non-cancellable coroutine. A deadline armed on the IO job calls
 * abortAuthentication, which stops polling and posts an error unless a result was already posted.
 */
package app.auth2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChallengeResult
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.CancelChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threeds.domain.model.HtmlChallengeCompleteRequest
import com.garvatro.threeds.domain.model.InitialChallengeRequest
import com.garvatro.threeds.domain.model.NativeChallengeCompleteRequest
import com.garvatro.threeds.domain.model.OobChallengeCompleteRequest
import com.garvatro.threeds.domain.model.ResendChallengeRequest
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest
import com.garvatro.threeds.domain.model.UICustomization
import com.garvatro.threeds.domain.model.UiChallenge
import com.nimbusds.jose.util.Base64URL

import app.auth.api.AuthenticationFlow
import app.auth.api.AuthenticationOutcome
import app.auth.api.AuthenticationSession
import app.auth.api.ChallengeFlow
import app.auth.api.ThreeDS1ChallengeFlow
import app.auth.challenge.CardScheme
import app.auth.challenge.ChallengeUiMapper
import app.auth.challenge.Event
import app.auth.challenge.Outcome
import app.auth.challenge.ThreeDS1ChallengeResponseParser
import app.auth.errors.ChallengeDetailsException
import app.auth.errors.ChallengeErrorDetails
import app.auth.model.AuthenticationResult2
import app.core.TelemetryReporter
import app.monitoring.SerializationHelper

import app.logging.ErrorMapper
import app.logging.toChallengeStep

import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Must be created on the main thread, because the init block writes LiveData through setValue,
 * which LiveData only allows there. resultTimeoutMillis is the minimum wait before a polling
 * outcome is posted, and timeoutMillis is the abort deadline used when the flow resumes.
 */
class ChallengeViewModel(
    val uiCustomization: UICustomization?,
    val locale: Locale,
    val challengeConfig: CardScheme?,
    val transactionStore: AuthenticationSession,
    val authenticationRepository: AuthenticationFlow,
    val challengeRepository: ChallengeFlow,
    val challengeMapper: ChallengeUiMapper,
    val threeDs1Repository: ThreeDS1ChallengeFlow,
    val threeDs1Mapper: ThreeDS1ChallengeResponseParser,
    val resultTimeoutMillis: Long,
    val pollIntervalMillis: Long,
    val timeoutMillis: Long,
) : ViewModel() {

    /**
     * Child of the viewModelScope job that carries the polling coroutine; abortAuthentication
     * cancels it, and clearing the ViewModel cancels it as its parent goes. It is a Job, added to
     * a launch context rather than used as a scope.
     */
    val defaultScope by lazy { Job(viewModelScope.coroutineContext[Job]) }
    /**
     * Child job that holds the deadline coroutines from startTimeout; cancelPendingJobs cancels it
     * so a finished session is not aborted later by an old deadline.
     */
    val ioScope by lazy { Job(viewModelScope.coroutineContext[Job]) }

    /**
     * Session state: Idle, then ChallengeUiState while polling, then Completed with the final
     * result or error; abortAuthentication reads it to decide whether anything is left to abort.
     */
    val stateLiveData = MutableLiveData<ResultEvent>()
    /**
     * Challenge step shown to the user; NoChallenge.EMPTY means there is nothing to display.
     */
    val resultLiveData = MutableLiveData<ChallengeStep>()

    /**
     * Initial values are set before startPolling, which at once replaces Idle with
     * ChallengeUiState on the same thread.
     */
    init {
        stateLiveData.value = ResultEvent.Idle

        resultLiveData.value = ChallengeStep.NoChallenge.EMPTY

        startPolling()
    }

    /**
     * The timeout job is cancelled first so the deadline cannot fire abortAuthentication
     * afterwards; then the caller waits for cancelChallenge, and the wrapped result is posted by
     * publishState as Completed.
     */
    suspend fun finishChallenge(result: AuthenticationResult): ChallengeOutcome {
        cancelPendingJobs()

        cancelChallenge()

        return ChallengeOutcome.ChallengeCompleted(result)
    }

    /**
     * Builds a request from a user outcome, runs it through the challenge flow and maps the
     * response with handleChallengeResult.
     */
    suspend fun submitEvent(outcome: Outcome): ChallengeOutcome {
        TelemetryReporter.instance.logEvent(Application.decrypt("") + outcome)

        // Parameters are read once, so every field of the request comes from the same session
        // snapshot.
        val parameters = transactionStore.createChallengeParameters()

        // Approved sends a cancel request and Declined a resend. Failure sends a native completion
        // with its token and form input, Message2 an HTML completion with its token, and Flagged
        // an out-of-band completion with its form input.
        val request =
            when (outcome) {
                Outcome.Approved -> CancelChallengeRequest(
                    threeDSServerTransactionId = parameters.threeDsServerTransactionId,
                    acsTransactionId = parameters.acsTransactionId,
                    messageVersion = parameters.messageVersion,
                    sdkTransactionId = parameters.sdkTransactionId,
                    sdkCounterStoA = parameters.sdkCounterStoA,
                    threeDsRequestorAppURL = parameters.threeDsRequestorAppURL,
                )

                is Outcome.Declined -> ResendChallengeRequest(
                    threeDSServerTransactionId = parameters.threeDsServerTransactionId,
                    acsTransactionId = parameters.acsTransactionId,
                    messageVersion = parameters.messageVersion,
                    sdkTransactionId = parameters.sdkTransactionId,
                    sdkCounterStoA = parameters.sdkCounterStoA,
                    threeDsRequestorAppURL = parameters.threeDsRequestorAppURL,
                )

                is Outcome.Failure -> NativeChallengeCompleteRequest(
                    threeDSServerTransactionId = parameters.threeDsServerTransactionId,
                    acsTransactionId = parameters.acsTransactionId,
                    messageVersion = parameters.messageVersion,
                    sdkTransactionId = parameters.sdkTransactionId,
                    sdkCounterStoA = parameters.sdkCounterStoA,
                    threeDsRequestorAppURL = parameters.threeDsRequestorAppURL,
                    challengeDataEntry = outcome.token,
                    whitelistingDataEntry = outcome.formInput
                )

                // Sent by startPolling when the flow resumes, to fetch the first challenge.
                Outcome.Pending -> InitialChallengeRequest(
                    threeDSServerTransactionId = parameters.threeDsServerTransactionId,
                    acsTransactionId = parameters.acsTransactionId,
                    messageVersion = parameters.messageVersion,
                    sdkTransactionId = parameters.sdkTransactionId,
                    sdkCounterStoA = parameters.sdkCounterStoA,
                    threeDsRequestorAppURL = parameters.threeDsRequestorAppURL,
                )

                is Outcome.Message2 -> HtmlChallengeCompleteRequest(
                    threeDSServerTransactionId = parameters.threeDsServerTransactionId,
                    acsTransactionId = parameters.acsTransactionId,
                    messageVersion = parameters.messageVersion,
                    sdkTransactionId = parameters.sdkTransactionId,
                    sdkCounterStoA = parameters.sdkCounterStoA,
                    threeDsRequestorAppURL = parameters.threeDsRequestorAppURL,
                    challengeHTMLDataEntry = outcome.token
                )

                is Outcome.Flagged -> OobChallengeCompleteRequest(
                    threeDSServerTransactionId = parameters.threeDsServerTransactionId,
                    acsTransactionId = parameters.acsTransactionId,
                    messageVersion = parameters.messageVersion,
                    sdkTransactionId = parameters.sdkTransactionId,
                    sdkCounterStoA = parameters.sdkCounterStoA,
                    threeDsRequestorAppURL = parameters.threeDsRequestorAppURL,
                    whitelistingDataEntry = outcome.formInput
                )
            }

        // Suspends until the challenge flow answers; failures are not caught here and reach the
        // caller's coroutine.
        val result = challengeRepository.runChallenge(request)

        return handleChallengeResult(result)
    }

    /**
     * A finished flow goes through finishChallenge, and a native challenge is converted by the
     * mapper. An HTML challenge has its markup, and any refresh markup, decoded from Base64URL
     * text. A 3DS1 challenge passes its ACS URL and HTML on unchanged.
     */
    suspend fun handleChallengeResult(result: AuthenticationChallengeResult): ChallengeOutcome {
        TelemetryReporter.instance.logEvent(Application.decrypt("") + result)

        transactionStore.logState(Application.decrypt(""))

        return when (result) {
            is AuthenticationChallengeResult.ChallengeFlowComplete -> finishChallenge(result.result)

            is AuthenticationChallengeResult.ThreeDS2ChallengeReceived -> when (val ch = result.challenge) {
                is UiChallenge.NativeUiChallenge -> ChallengeOutcome.ChallengeRequired(
                    challengeMapper.toNativeChallenge(ch)
                )

                is UiChallenge.HtmlUiChallenge -> ChallengeOutcome.ChallengeRequired(
                    app.auth.challenge.ChallengeOutcome.Credential(
                        credential = Base64URL(ch.challengeHTML).decodeToString(),
                        prefillCredential = ch.acsHTMLRefresh?.let { Base64URL(it).decodeToString() }
                    )
                )
            }

            is AuthenticationChallengeResult.ThreeDS1ChallengeReceived -> ChallengeOutcome.ChallengeRequired(
                challenge = app.auth.challenge.ChallengeOutcome.Identifier(
                    identifier = result.challenge.acsUrl,
                    requestCombined = result.challenge.challengeHTML
                )
            )
        }
    }

    /**
     * Handles a Started outcome. It arms a fixed seven-minute deadline (420000 ms) instead of
     * timeoutMillis, and stores the response in the session before building the request. The
     * request takes both parts of the response's error pair, which are null when there is no
     * error.
     */
    suspend fun startThreeDs1Challenge(response: AuthenticationResult2): ChallengeOutcome {
        TelemetryReporter.instance.logEvent(Application.decrypt(""))
        startTimeout(TimeUnit.MINUTES.toMillis(7))

        transactionStore.applyResponse(response)

        val request = ThreeDS1ChallengeRequest(response.error?.first, response.url, response.sdkTransactionId, response.error?.second)

        val challenge = threeDs1Repository.runThreeDS1Challenge(request)

        return handleChallengeResult(challenge)
    }

    /**
     * Turns a redirect event into a challenge error. The cause text is built from the scheme, with
     * a fallback when it is null, and the host, and is wrapped with the query in
     * ChallengeDetailsException. The error is logged and reported to the challenge flow, and the
     * session ends with the mapped authentication error.
     */
    suspend fun handleChallengeError(event: Event): ChallengeOutcome {
        TelemetryReporter.instance.logEvent(Application.decrypt("") + event)

        // Event.Redirect is the only case, so this when is exhaustive and destructures the event
        // into its first three components.
        val (scheme, host, query) = when (event) {
            is Event.Redirect -> event
        }

        val cause = StringBuilder().apply {
            append(Application.decrypt(""))
            append(scheme ?: Application.decrypt(""))
            append(Application.decrypt(""))
            append(host)
            append('"')
        }
            .toString()

        val errorDetails =
            ChallengeErrorDetails(
                Application.decrypt(""),
                cause,
                Application.decrypt(""),
                ChallengeErrorMessageType.CHALLENGE_RESPONSE
            )

        val exception = ChallengeDetailsException(Application.decrypt(""), errorDetails, query, null)

        // The value returned by peek supplies both the reported details and the error mapped
        // below.
        val throwable = SerializationHelper.peek(exception) { TelemetryReporter.instance.logError(Application.decrypt(""), it) }

        // Reported before finishChallenge resets the session, because the parameters come from the
        // current session state.
        challengeRepository.reportError(
            challengeMapper.buildError(transactionStore.createChallengeParameters(), throwable.details)
        )

        val result = ErrorMapper.toAuthenticationError(throwable)

        return finishChallenge(result)
    }

    /**
     * Restarts the authentication flow with the stored config, then resets the session.
     * coroutineScope makes the caller wait for the child, and NonCancellable lets the child
     * complete even when the caller's job is being cancelled.
     */
    suspend fun cancelChallenge() {
        coroutineScope {
            launch(Dispatchers.Default + NonCancellable) {
                authenticationRepository.start(transactionStore.config)
                transactionStore.reset()
                transactionStore.logState(Application.decrypt(""))
            }
        }
    }

    /**
     * If a result was already posted, or the state is still Idle, this only logs. Otherwise it
     * stops polling, cleans up the session and posts an empty step and a processing error.
     * postValue is used because this runs on the IO dispatcher.
     */
    suspend fun abortAuthentication() {
        when (stateLiveData.value) {
            is ResultEvent.Completed, ResultEvent.Idle -> {
                TelemetryReporter.instance.logEvent(Application.decrypt("") + stateLiveData.value)
            }

            else -> {
                TelemetryReporter.instance.logEvent(Application.decrypt(""))

                // Cancels the polling coroutine at its next suspension point.
                defaultScope.let { job -> if (job.isActive) job.cancel(CancellationException(Application.decrypt(""))) }

                // A frictionless transaction is reset directly. Otherwise the error is reported
                // and the challenge cancelled only when a stored status counts as terminal; a
                // missing or non-terminal status leaves the session as it is.
                if (transactionStore.isFrictionless()) {
                    transactionStore.reset()
                    transactionStore.logState(Application.decrypt(""))
                } else {
                    transactionStore.transactionStatus?.let { if (ErrorMapper.isTerminal(it)) handleChallengeTimeout() }
                }

                // The step is cleared before the error state is posted, so observers see no
                // challenge alongside the error.
                resultLiveData.postValue(ChallengeStep.NoChallenge.EMPTY)

                stateLiveData.postValue(ResultEvent.Completed(
                    AuthenticationError(
                        AuthenticationErrorType.AuthenticationProcessError,
                        Application.decrypt("")
                    )
                ))
            }
        }
    }

    /**
     * Reports the default secondary error details for the current session, then ends the challenge
     * through cancelChallenge. Both run on a non-cancellable child, so they finish even when
     * called from a cancelled abort path.
     */
    suspend fun handleChallengeTimeout() {
        coroutineScope {
            launch(Dispatchers.Default + NonCancellable) {
                val parameters = transactionStore.createChallengeParameters()

                val error = challengeMapper.buildError(parameters, ChallengeErrorDetails.DefaultDetailsHolder.SECONDARY)

                challengeRepository.reportError(error)

                cancelChallenge()
            }
        }
    }

    /**
     * Cancels only the timeout job and leaves the polling job running; this matters because
     * finishChallenge is called from inside polling.
     */
    fun cancelPendingJobs() {
        TelemetryReporter.instance.logEvent(Application.decrypt(""))

        ioScope.let { job -> if (job.isActive) job.cancel(CancellationException(Application.decrypt(""))) }
    }

    /**
     * A timeout of zero or less aborts almost at once, because delay returns immediately for
     * non-positive values.
     */
    fun startTimeout(timeout: Long) {
        TelemetryReporter.instance.logEvent(
            Application.decrypt("") + timeout + Application.decrypt("")
        )

        // Runs as a child of ioScope on the IO dispatcher, so finishChallenge or cancelPendingJobs
        // removes a pending deadline.
        viewModelScope.launch(ioScope + Dispatchers.IO) {
            delay(timeout)

            abortAuthentication()
        }
    }

    /**
     * Marks the session as showing challenge UI, then runs the authentication flow on the polling
     * job. Started takes the 3DS1 path, and Resumed arms the timeoutMillis deadline, stores the
     * response and requests the first challenge. Completed finishes at once.
     */
    fun startPolling() {
        TelemetryReporter.instance.logEvent(Application.decrypt(""))

        // Uses setValue, so it runs on the caller's thread, which is the main thread during
        // construction.
        stateLiveData.value = ResultEvent.ChallengeUiState(challengeConfig, true)

        viewModelScope.launch(defaultScope + Dispatchers.Default) {
            // Inside let, it is resultTimeoutMillis, the minimum time before publishing.
            val startTime =
                resultTimeoutMillis.let {
                    val startTime = System.currentTimeMillis()
                    val outcome = authenticationRepository.execute(transactionStore.config)

                    transactionStore.logState(Application.decrypt(""))

                    val challengeOutcome = when (outcome) {
                        is AuthenticationOutcome.Started -> startThreeDs1Challenge(outcome.result)

                        is AuthenticationOutcome.Resumed -> {
                            TelemetryReporter.instance.logEvent(Application.decrypt(""))

                            startTimeout(timeoutMillis)

                            transactionStore.applyResponse(outcome.result)

                            submitEvent(Outcome.Pending)
                        }

                        is AuthenticationOutcome.Completed -> finishChallenge(outcome.result)
                    }

                    // Hold the outcome back until at least resultTimeoutMillis have passed since the request started.
                    val elapsed = System.currentTimeMillis() - startTime
                    // Example: with resultTimeoutMillis 2000 and a request taking 500 ms, delayBy
                    // is 1500 and the outcome waits; a request taking 2500 ms gives -500, so the
                    // outcome is posted at once.
                    val delayBy = it - elapsed

                    if (delayBy > 0) delay(delayBy)

                    challengeOutcome
                }

            // startTime holds the ChallengeOutcome returned by the let block.
            publishState(startTime)
        }
    }

    /**
     * A required challenge is posted as a new step converted with toChallengeStep(false); a
     * completed outcome becomes the final state. postValue allows calls from background
     * dispatchers.
     */
    fun publishState(challengeOutcome: ChallengeOutcome) {
        when (challengeOutcome) {
            is ChallengeOutcome.ChallengeRequired -> {
                resultLiveData.postValue(challengeOutcome.challenge.toChallengeStep(false))
            }

            is ChallengeOutcome.ChallengeCompleted -> {
                // Session state is logged before the final result reaches observers.
                transactionStore.logState(Application.decrypt(""))

                stateLiveData.postValue(ResultEvent.Completed(challengeOutcome.authResult))
            }
        }
    }
}
