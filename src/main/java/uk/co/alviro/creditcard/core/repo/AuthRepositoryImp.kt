/*
 * Implements the OTP, login and chat-auth repository operations by delegating almost every call to
 * the ApiService client. Most suspend methods pass a client call as `block` and a result converter
 * as `mapper` to the inherited `executeApi`, so the network response is turned into the declared
 * return type there. The session token is kept in `LocalCardDataStore` and read fresh through
 * `readSessionId` by each call that needs it. Chat authorization can go through a GraphQL session
 * instead, depending on two permission flags, while logout and reset bypass `executeApi` entirely.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import app.passcode3.AuthKeyRequest
import app.passcode3.LoginParams
import app.passcode3.PasscodeChallenge
import app.passcode3.PasscodePayload
import dispatch.Dispatchers
import events.EventLogger
import app.core2.ApiErrorMapper
import app.graphql2.GraphQlSession
import app.webview2.WebViewEventListener
import app.response.StatementMapper
import app.permissions.PermissionsProvider
import app.graphql.ChatAuthorizationQuery
import java.util.HashMap
import kotlinx.coroutines.withContext
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.ChatAuthCodeRequest
import uk.co.alviro.android.dataclasses.LogInBackData
import uk.co.alviro.android.dataclasses.SendOTPData
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.UserCredentials
import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi

/**
 * Only the ApiService client serves the OTP and login calls; the acquisitions and BFF REST clients
 * are used only by `resetOtp`, and the GraphQL session only by `getChatAuthCode`.
 */
class AuthRepositoryImp(
    private val connectionClient: ApiService,
    private val acquisitionConnectionClient: AcquisitionsApi,
    private val bffRestConnectionClient: BffRestApi,
    internal val modelMapper: StatementMapper,
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    private val logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val userPermissions: PermissionsProvider,
    private val graphQLClientProvider: GraphQlSession,
) : Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers), OtpRepository {

    override suspend fun fetchOtpState(): PasscodeChallenge = executeApi(
        block = { connectionClient.getNotifications() },
        mapper = {
            modelMapper.mapPasscodeChallenge(it)
        }
    )

    override suspend fun cancelOtp(): Boolean = executeApi(
        block = { connectionClient.getLimits() },
        mapper = DeviceBindingValidateResult
    )

    /**
     * Synchronous pass-through with no `executeApi` wrapping, so no mapper or error handler
     * applies.
     */
    override fun isOtpRequired(): Boolean = connectionClient.isFirstLaunch()

    /**
     * The unchecked cast throws ClassCastException if the client returns anything that is not a
     * String.
     */
    override suspend fun getAuthorizationHeader(enabled: Boolean): String = connectionClient.setNotificationsEnabled(enabled) as String

    // logging out
    suspend fun logOutOrion() {
        // The token is read before anything local is cleared, so the logout request carries the
        // value stored at entry.
        val sessionId = readSessionId()
        database.clearFavourites()
        // Runs on the IO dispatcher directly rather than through `executeApi`, so a failing logout
        // propagates to the caller after favourites are already cleared.
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            connectionClient.logOut(sessionId)
        }
    }

    /**
     * Any Exception from the logout call is logged and swallowed, so callers never see a failure
     * here.
     */
    suspend fun switchUser(sessionId: String) {
        try {
            connectionClient.logOut(sessionId)
        } catch (e: Exception) {
            logger.logError(e)
        }
    }

    /**
     * Reuses the error-swallowing logout path with the currently stored session token.
     */
    override suspend fun startOtpTimer() = switchUser(readSessionId())

    // GraphQL is used only when both chat permissions are granted; otherwise the REST endpoint is called.
    override suspend fun getChatAuthCode(chatAuthPayload: AuthKeyRequest): Any {
        // Both flags must be true; for example graphql enabled but chat graph disabled falls
        // through to the REST call below.
        if (userPermissions.isGraphqlEnabled() && userPermissions.isChatGraphEnabled()) {
            val response =
                graphQLClientProvider.client.query(
                    ChatAuthorizationQuery()
                )

            // Any GraphQL error yields an empty string, even if partial data came back.
            return if (response.errors.isNotEmpty()) {
                ""
            } else {
                // A null `data`, missing `chatAuthorization` or null code all collapse to the
                // empty string, so this branch only ever returns a String.
                response.data?.chatAuthorization?.code ?: ""
            }
        }

        // `errorHandler = { it }` hands each error back to `executeApi` unchanged; the payload's
        // key and value become the client ID and secret.
        return executeApi(
            errorHandler = { it },
            block = {
                connectionClient.requestChatAuthCode(
                    chatAuthCodeRequest = ChatAuthCodeRequest(
                        clientID = chatAuthPayload.key,
                        clientSecret = chatAuthPayload.value
                    )
                )
            },
            mapper = ChatAuthCodeMapper
        )
    }

    override suspend fun getDeviceId(): Boolean = executeApi(
        block = { connectionClient.getUserDetails() },
        mapper = CreateDeviceForPasscodeSuccess
    )

    override suspend fun checkDevice(passcodePayload: PasscodePayload): LogInBackData =
        executeApi(
            block = { connectionClient.answerPasscodeChallengeStepUp(passcodePayload) },
            mapper = AnswerPasscodeChallengeStepUpMapper
        )

    /**
     * The device ID is fetched inside the block, so it is read anew on every attempt `executeApi`
     * makes.
     */
    override suspend fun submitVerification(loginParams: LoginParams): Boolean = executeApi(
        block = {
            connectionClient.login(
                credentials = UserCredentials(
                    connectionClient.getDeviceDetails().deviceId,
                    loginParams.username,
                    loginParams.password
                )
            )
        },
        mapper = LoginSuccess
    )

    override suspend fun clearOtp(): PasscodeChallenge = executeApi(
        block = { connectionClient.getCardDetails() },
        mapper = {
            modelMapper.mapPasscodeChallenge(it)
        }
    )

    override suspend fun resendOtp(resendOTPRequestData: ResendOTPRequestData): SendOTPData = executeApi(
        block = { connectionClient.resendOtp(resendOTPRequestData) },
        mapper = ResendOtpMapper
    )

    override suspend fun getOtpAttempts(): Boolean = executeApi(
        block = { connectionClient.getDirectDebitDetails() },
        mapper = RefreshTokenSuccess
    )

    override suspend fun sendOtp(sendOTPRequestData: SendOTPRequestData): SendOTPData = executeApi(
        block = { connectionClient.sendOtp(sendOTPRequestData) },
        mapper = RequestOtpMapper
    )

    override suspend fun verifyDevice(passcodePayload: PasscodePayload): Boolean = executeApi(
        block = { connectionClient.signInPasscode(readSessionId(), passcodePayload) },
        mapper = SignInPasscodeCheck
    )

    /**
     * Synchronous reset of the two auxiliary clients; no session token or local data is touched.
     */
    override fun resetOtp() {
        acquisitionConnectionClient.reset()
        bffRestConnectionClient.clearIntegrity()
    }

    override fun isVerified(): Boolean = connectionClient.isBiometricEnabled()

    /**
     * Copies the caller's String map into a new HashMap<String, Any> to match the parameter type
     * of `bindDevice`, leaving the caller's map as it was.
     */
    override suspend fun updateProfile(key: String, map: HashMap<String, String>): String = executeApi(
        block = { connectionClient.bindDevice(key, HashMap<String, Any>(map)) },
        mapper = BindDeviceUniqueIdMapper
    )

    override suspend fun verifyPasscode(passcodeOtpInput: PasscodeOtpInput): Boolean = executeApi(
        block = {
            connectionClient.verifyOtp(sessionId = readSessionId(), data = passcodeOtpInput)
        },
        mapper = SignInUsingPasscodeAndOtpCheck
    )

    /**
     * `accountNumber` holds the stored session token from `readSessionId`, which is what gets
     * passed to `getAccountNumber`.
     */
    override suspend fun stopOtpTimer(): Boolean = executeApi(
        block = {
            val accountNumber = readSessionId()
            connectionClient.getAccountNumber(accountNumber)
        },
        mapper = SignInBiometricSuccess
    )

    /**
     * Every token-dependent method here (logout, `verifyDevice`, `verifyPasscode`, `stopOtpTimer`,
     * `getSessionId`) reads through this single accessor.
     */
    private suspend fun readSessionId() =
        database.getToken()

    /**
     * Exposes the shared client so callers can make requests outside this repository's
     * `executeApi` wrapping.
     */
    fun getConnectionClient(): ApiService = connectionClient

    suspend fun getSessionId(): String = readSessionId()

    override suspend fun requestOtpFor(username: String): VerifyUsernameResponseData =
        executeApi(
            block = { connectionClient.getStatementPdf(username) },
            mapper = {
                modelMapper.mapVerifyUsername(it)
            }
        )

    override suspend fun checkOtpExpiry(): Boolean = executeApi(
        block = { connectionClient.getObsaVex() },
        mapper = CreateDeviceForBiometricSuccess
    )
}
