package uk.co.alviro.android

import android.content.Context

import okhttp3.Authenticator

import uk.co.alviro.android.dataclasses.GetPaymentStatusRequest
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData
import uk.co.alviro.android.dataclasses.ValidateDirectDebitRequest
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceInfo
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.TokenRepository.Companion.TokenRepoType
import uk.co.alviro.auth.sessionrepository.Session

class ConnectionClient(
    context: Context,
    tokenContainer: TokenContainer,
    mobileAPIBaseUrl: String,
    versionName: String,
    screenWidth: Int,
    brand: String,
    localPins: Map<String, String>?,
    tokenRepository: SessionManager

) : ApiService,
    TokenRefresher {
    private val context = context
    private val authManager = tokenContainer
    /**
     * Kotlin's lowercase() ignores the device locale, so the same brand always gives the same id.
     */
    private val clientId = brand.lowercase()
    /**
     * Property initialisers and the init block run in declaration order, so these details are
     * ready before the init block passes them to the client factory.
     */
    private val deviceDetails = DeviceInfo(context, clientId, versionName, screenWidth).getDetails()
    private val authenticator: Authenticator
    private var mobileApiClient: MobileAPIClient

    private val sessionRepository = tokenRepository

    init {
        sessionRepository.setTokenRepoType(
            TokenRepoType.FIRST_KEYSTORE,
            TokenRepoType.FIRST_LOGIN
        )
        sessionRepository.getRefreshToken()
        // The authenticator has to exist before the API client is built, because the client takes
        // it as an argument.
        this.authenticator = sessionRepository.createRepository(this@ConnectionClient)
        this.mobileApiClient = MobileAPIClientFactory.createApiClient(
            mobileAPIBaseUrl,
            authenticator,
            deviceDetails,
            authManager,
            localPins
        )
    }


    /**
     * Returns null when nothing is cached. If the refresh fails, the cache is left unchanged, so
     * the expired session is returned.
     */
    private suspend fun getAndRefreshFirstStepSession(): Session? {
        var session = sessionRepository.getCachedSession();
        if (session != null) {
            if (session.isExpired()) {
                refreshFirstStepToken()
                session = sessionRepository.getCachedSession();
            }
        }
        return session;
    }

    /**
     * Handed back in place of an API call whenever no session can be obtained.
     */
    private fun noSessionResponse(): APIResponse {
        return APIResponse(
            700,
            "No Session. Unable to make API call",
            false,
            "No Session. Unable to make API call",
            null
        )
    }

    private suspend fun refreshFirstStepToken() {
        // Falls back to the stored session when no cached session exists.
        val session = sessionRepository.getCachedSession()
            ?: sessionRepository.getStoredSession()
            ?: return
        // On failure nothing is stored or cleared, and no error reaches the caller.
        val response = refreshToken(session)
        if (response.isSuccess) {
            // This cast throws if a successful response carries anything other than a Session.
            val refreshedSession = response.data as Session
            // The timestamp is set before both writes, so the stored copy and the cached copy
            // carry the same time.
            refreshedSession.updateTimestamp()
            sessionRepository.storeSession(refreshedSession)
            sessionRepository.setCachedSession(refreshedSession)
        }
    }

    /**
     * Clears the cached and stored copies together, so the stored-session fallback cannot bring
     * the session back.
     */
    private fun clearSessions() {
        sessionRepository.clearCachedSession()
        sessionRepository.clearStoredSession()
        sessionRepository.clearAccessToken()
        sessionRepository.clearRefreshToken()
    }

    private fun isNotSessionError(response: APIResponse): Boolean {
        // Any other code, including 200, counts as not a session error.
        return response.code != 701 && response.code != 702
    }

    private fun emptySuccessResponse(): APIResponse {
        // The body is "{}" rather than empty, so callers that parse JSON get an empty object.
        return APIResponse(200, "{}", true, null, null)
    }

    override suspend fun getPaymentStatus(paymentId: String): Any {
        val sessionResponse = getAndRefreshSession()
        return sessionResponse?.let { session ->
            val paymentStatusRequest = GetPaymentStatusRequest(paymentId)
            return@let mobileApiClient.getPaymentStatus(session, paymentStatusRequest);
        } ?: noSessionResponse()
    }

    override suspend fun validateDirectDebit(data: ValidateDirectDebitData): Any {
        val sessionResponse = getAndRefreshSession()
        return sessionResponse?.let { session ->
            val directDebitRequest = ValidateDirectDebitRequest(data)
            mobileApiClient.validateDirectDebit(session, directDebitRequest)
        } ?: noSessionResponse()
    }

    override suspend fun getStatementDeliveryPreferences(): Any {
        val sessionResponse = getAndRefreshSession()
        return sessionResponse?.let { session ->
            mobileApiClient.getStatementDeliveryPreferences(session)
        } ?: noSessionResponse()
    }

    suspend fun getCardsListForLostAndStolen(): Any {
        val sessionResponse = getAndRefreshSession()
        return sessionResponse?.let { session ->
            mobileApiClient.getCardsListForLostAndStolen(session)
        } ?: noSessionResponse()
    }

    override suspend fun getCardNumbers(): Any {
        val sessionResponse = getAndRefreshSession()
        return sessionResponse?.let { session ->
            mobileApiClient.getCardNumbers(session)
        } ?: noSessionResponse()
    }

    suspend fun getFeatures(): Any {
        val sessionResponse = getAndRefreshSession()
        return sessionResponse?.let { session ->
            mobileApiClient.getFeatures(session)
        } ?: noSessionResponse()
    }

    override suspend fun postPayment(data: PostPaymentRequestData): Any {
        val sessionResponse = getAndRefreshSession()
        return sessionResponse?.let { session ->
            mobileApiClient.postPayment(session, data)
        } ?: noSessionResponse()
    }


}
