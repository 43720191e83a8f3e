/*
 * Runs the credit-card acquisition journey against a remote API, keeping its own short-lived
 * acquisition tokens in a private in-memory session store. postApplicant, applicantLogin and
 * setPasscode read tokens from response headers into that store. Other calls read the session
 * through getAndRefreshSession, which refreshes an expired token first, and they answer with a
 * local 700 response when no session exists. Every request carries one correlation id, which reset
 * replaces. A successful signBoardAndRegister passes the login tokens to the shared SessionManager
 * and TokenContainer, then wipes the acquisition session.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import android.content.Context
import android.os.Build
import okhttp3.Authenticator
import sessionstore.InMemorySessionRepository
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.DeviceInfo
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenContainerHelper
import uk.co.alviro.auth.sessionrepository.Session
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.AcquisitionDeviceRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ApplicationRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.BoardingRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.BoardingResponseData
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.KeyValueRequestPair
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.MarketingConsent
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PartialApplicantData
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.RefreshAcquisitionTokenRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.VerifyOTPRequest
import java.util.Locale
import java.util.UUID

class AcquisitionConnectionClient(
    context: Context,
    acquisitionAPIBaseUrl: String,
    brand: String,
    versionName: String,
    buildNumber: Int,
    acquisitionsExtraHeaders: Map<String, String>?,
    private val tokenRepository: SessionManager,
    private val tokenContainer: TokenContainer
) : AcquisitionsApi {

    /**
     * Lowercasing with Locale.ROOT gives the same result whatever the device locale is. For
     * example, "ALVIRO" becomes "alviro" even on a Turkish-locale device.
     */
    private val brand = brand.lowercase(Locale.ROOT)
    private val sessionStore = InMemorySessionRepository(name = "AcquisitionAPI")
    /**
     * this.brand refers to the lowercased property, not the constructor parameter of the same
     * name.
     */
    private val deviceDetails: DeviceDetails = DeviceInfo(context, this.brand, versionName, buildNumber).getDetails()

    /**
     * The authenticator receives the same sessionStore and deviceDetails as this client, plus the
     * client itself, so the tokens it handles and the ones used here come from one store.
     */
    private val authenticator: Authenticator =
        TokenRefreshAuthenticator(sessionStore, deviceDetails, this)
    private var apiClient: AcquisitionAPIClient
    /**
     * Holds the empty string only until reset() runs in init. From then on it is a UUID string
     * shared by every request.
     */
    private var correlationId = ""
    private val logTag = "AcquisitionAPI"

    init {
        // Built in init because it needs the authenticator created above. postEvent may later
        // replace it.
        apiClient = AcquisitionClientFactory.createClient(
            acquisitionAPIBaseUrl, authenticator,
            deviceDetails, acquisitionsExtraHeaders
        )
        reset()
    }

    private fun createDeviceRequest(): AcquisitionDeviceRequest {
        // Device fields are serialised as key/value pairs. carrier, device_locale and lang_locale
        // are fixed values, and the rest come from deviceDetails or Build.
        val jsonStr = HttpClientFactory.toJson(
            KeyValueRequestPair("app_build_number", deviceDetails.appReleaseVersion),
            KeyValueRequestPair("app_version", deviceDetails.appBuildVersion),
            KeyValueRequestPair("carrier", "unknown"),
            KeyValueRequestPair("description", deviceDetails.osVariant),
            KeyValueRequestPair("device_locale", "gb"),
            KeyValueRequestPair("os_version", deviceDetails.osVersion),
            KeyValueRequestPair("lang_locale", "en"),
            KeyValueRequestPair("manufacturer", Build.MANUFACTURER),
            KeyValueRequestPair("model", deviceDetails.deviceModel),
            KeyValueRequestPair("screen_height", deviceDetails.screenHeight.toString()),
            KeyValueRequestPair("screen_width", deviceDetails.screenWidth.toString())
        )

        return AcquisitionDeviceRequest(
            jsonStr,
            deviceDetails.osVariant
        )
    }

    /**
     * Returns null when the store holds no session. When the stored session is expired, it
     * refreshes and then re-reads the store. A failed refresh stores nothing, so the re-read gives
     * back whatever the store held before.
     */
    private suspend fun getAndRefreshSession(): Session? =
        sessionStore.getSession()?.let { session ->
            if (session.isExpired()) {
                refreshAcquisitionToken()
                return sessionStore.getSession()
            }
            session
        }

    /**
     * Starts a session by posting an applicant with all five marketing consents set to false. The
     * result is null if that response did not carry all three token headers.
     */
    private suspend fun initiateAcquisitionSession(): Session? {
        // Create acquisitions session
        val partialApplicantData =
            PartialApplicantData(consent = MarketingConsent(false, false, false, false, false))
        postApplicant(partialApplicantData)
        return sessionStore.getSession()
    }

    /**
     * Code 700 is not an HTTP status. It lets callers tell a missing local session apart from a
     * server reply.
     */
    private fun noSessionResponse() =
        APIResponse(
            700, "No Session. Unable to make API call",
            false, "No Session. Unable to make API call", null
        )

    /**
     * Does nothing when there is no session, because the refresh needs the current refresh token.
     */
    private suspend fun refreshAcquisitionToken() {
        val currentSession = sessionStore.getSession()
        currentSession?.let { session ->
            val authResponse =
                requestTokenRefresh(deviceDetails.deviceId, deviceDetails.deviceModel, session)
            saveSessionFromResponse(authResponse)
        }
    }

    /**
     * Stores a session only when the response succeeded and has all three headers. Any missing
     * header returns early and leaves the current session in place. A non-numeric expiry makes
     * toInt throw; for example, "300" becomes 300.
     */
    private fun saveSessionFromResponse(authResponse: APIResponse) {
        if (authResponse.isSuccessful) {
            val accessToken = authResponse.getHeader("X-Auth-Token")
                ?: return
            val refreshToken =
                authResponse.getHeader("X-Refresh-Token") ?: return
            val expiresAt =
                authResponse.getHeader("X-Auth-Token-Expires-In")?.toInt()
                    ?: return

            val newSession = Session(accessToken, "Bearer", expiresAt, refreshToken)
            newSession.updateExpiryDate()
            sessionStore.putSession(newSession)
        }
    }

    override suspend fun getAddress(addressId: String): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.getAddress(
                session.authorizationHeader,
                correlationId,
                addressId
            )
        } ?: noSessionResponse()

    /**
     * This is the only lookup that starts a new session when none exists; the others return the
     * 700 response instead.
     */
    override suspend fun getDocument(applicationId: String, documentId: String): APIResponse =
        getAndRefreshSession().let {
            // A plain let is used so that the null case reaches this branch, which then calls
            // initiateAcquisitionSession.
            if (it == null) initiateAcquisitionSession() else it
        }?.let { session ->
            apiClient.getDocument(
                session.authorizationHeader,
                correlationId,
                applicationId,
                documentId
            )
        } ?: noSessionResponse()

    override suspend fun lookupAddress(postcode: String): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.lookupAddress(
                session.authorizationHeader,
                correlationId,
                postcode
            )
        } ?: noSessionResponse()

    /**
     * No authorization header is sent, since this call is what creates the session; its token
     * headers are saved.
     */
    override suspend fun postApplicant(partialApplicantData: PartialApplicantData): APIResponse =
        apiClient.postApplication(correlationId, partialApplicantData)
            .apply {
                saveSessionFromResponse(this)
            }

    /**
     * devicePlatform is filled with deviceDetails.deviceModel by refreshAcquisitionToken.
     */
    override suspend fun requestTokenRefresh(
        deviceID: String,
        devicePlatform: String,
        session: Session
    ): APIResponse {
        val refreshBodyContent =
            RefreshAcquisitionTokenRequest(
                deviceId = deviceID,
                deviceInfo = devicePlatform,
                refreshToken = session.refreshToken
            )

        return apiClient.refreshAcquisitionTokenAsync(
            session.authorizationHeader,
            correlationId,
            refreshBodyContent
        )
    }

    override suspend fun requestSMSCodeForAML(): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.requestSMSCodeForAML(
                session.authorizationHeader,
                correlationId
            )
        } ?: noSessionResponse()

    override suspend fun sendPenny(accountNumber: String, sortCode: String): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.sendPenny(
                accountNumber,
                sortCode,
                session.authorizationHeader,
                correlationId
            )
        } ?: noSessionResponse()

    /**
     * When the response carries the three token headers, it replaces the acquisition session.
     */
    override suspend fun setPasscode(
        password: String,
        passwordConfirmation: String
    ): APIResponse {
        return getAndRefreshSession()?.let { session ->
            apiClient.setPasscode(
                password,
                passwordConfirmation,
                session.authorizationHeader,
                correlationId
            )
                .apply {
                    saveSessionFromResponse(this)
                }
        } ?: noSessionResponse()
    }

    /**
     * On success, both the partial and the full tokens from the headers are handed to the app's
     * login stores. The acquisition session is then cleared.
     */
    override suspend fun signBoardAndRegister(applicationId: String) =
        getAndRefreshSession()?.let { session ->
            val body = BoardingRequest(createDeviceRequest())
            val response = apiClient.signBoardAndRegister(
                session.authorizationHeader,
                correlationId,
                applicationId,
                body
            )

            if (response.isSuccessful) {
                // Treat like a login and save the tokens
                // Partial
                val partialAccess = response.getHeader("X-Partial-Auth-Token")
                val partialRefresh =
                    response.getHeader("X-Partial-Refresh-Token")
                // Unlike saveSessionFromResponse, a missing or non-numeric expiry does not abort
                // here. It falls back to 300, for example when the header is "abc".
                val partialExpiry = response.getHeader("X-Partial-Auth-Token-Expires-In")?.toIntOrNull() ?: 300

                // Full
                val authAccess = response.getHeader("X-Auth-Token")
                val authRefresh = response.getHeader("X-Refresh-Token")
                val authExpiry = response.getHeader("X-Auth-Token-Expires-In")?.toIntOrNull() ?: 300

                (response.data as? BoardingResponseData)?.let { boarding ->
                    if (partialAccess == null || partialRefresh == null ||
                        authAccess == null || authRefresh == null) {
                        return@let
                    }
                    val partialSession = Session(
                        token = partialAccess,
                        tokenType = "Bearer",
                        expires = partialExpiry,
                        refresh = partialRefresh
                    )
                    val authSession = Session(
                        token = authAccess,
                        tokenType = "Bearer",
                        expires = authExpiry,
                        refresh = authRefresh
                    )
                    partialSession.updateExpiryDate()
                    authSession.updateExpiryDate()
                    // The full access token goes into the token container. The partial session is
                    // passed to saveSession and storeSession, and the full session to
                    // updateSession and setSession.
                    TokenContainerHelper.setToken(authSession.accessToken, tokenContainer)
                    tokenRepository.saveSession(partialSession)
                    tokenRepository.storeSession(partialSession)
                    tokenRepository.updateSession(authSession)
                    tokenRepository.setSession(authSession)
                    // Tells the caller that login tokens were handed over with this response.
                    boarding.didHaveLoginTokens = true
                }
            } else {
                // On failure, the error text is prefixed and the response returned before
                // clearSession, so the acquisition session survives.
                response.error = "Failure in Board and Register: ${response.error}"
                return@let response
            }
            // Clear acquisition session tokens
            clearSession()
            response
        } ?: noSessionResponse()

    override suspend fun updateApplicant(
        partialApplicantData: PartialApplicantData
    ): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.updateApplicant(
                session.authorizationHeader,
                correlationId, partialApplicantData
            )
        } ?: noSessionResponse()

    override suspend fun validateContactDetails(): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.validateContactDetails(
                session.authorizationHeader,
                correlationId
            )
        } ?: noSessionResponse()

    override suspend fun verifyOTPForAML(smsCode: String): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.verifyOTPForAML(
                session.authorizationHeader,
                correlationId,
                VerifyOTPRequest(smsCode, createDeviceRequest())
            )
        } ?: noSessionResponse()

    override suspend fun verifyPennyDropTransactionCode(penniesNumber: String): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.verifyPennyDropTransactionCode(
                penniesNumber,
                session.authorizationHeader,
                correlationId
            )
        } ?: noSessionResponse()

    /**
     * Each call starts a new correlation id for all later requests.
     */
    override fun reset() {
        correlationId = UUID.randomUUID().toString()
    }

    /**
     * A non-suspending counterpart of requestTokenRefresh that calls refreshAcquisitionToken
     * instead of the async form.
     */
    override fun sendRequest(
        deviceId: String,
        deviceInfo: String,
        session: Session
    ): APIResponse {
        val refreshBodyContent =
            RefreshAcquisitionTokenRequest(
                deviceId = deviceId,
                deviceInfo = deviceInfo,
                refreshToken = session.refreshToken
            )

        return apiClient.refreshAcquisitionToken(
            session.authorizationHeader,
            correlationId,
            refreshBodyContent
        )
    }

    /**
     * apiClient is replaced only when the factory returns a client. On null, the current client
     * stays in use. The authenticator and device details are reused.
     */
    override fun postEvent(newAcquisitionAPIUrl: String, extraHeaders: Map<String, String>?) {
        AcquisitionClientFactory.createUnavailableClient(
            newAcquisitionAPIUrl,
            authenticator,
            deviceDetails,
            extraHeaders
        )?.let {
            apiClient = it
        }
    }

    /**
     * Sends no authorization header. It saves the tokens from a successful login as the
     * acquisition session.
     */
    suspend fun applicantLogin(userName: String, password: String): APIResponse =
        apiClient.login(correlationId, userName, password)
            .apply {
                saveSessionFromResponse(this)
            }

    suspend fun applyForCredit(applicationRequest: ApplicationRequest): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.applyForCredit(session.authorizationHeader, correlationId, applicationRequest)
        } ?: noSessionResponse()

    suspend fun checkEligibility(): APIResponse =
        getAndRefreshSession()?.let { session ->
            apiClient.checkEligibility(session.authorizationHeader, correlationId)
        } ?: noSessionResponse()

    /**
     * Once cleared, calls that need a session return the 700 response. This lasts until
     * postApplicant, applicantLogin or getDocument stores a new session.
     */
    suspend fun clearSession() {
        sessionStore.clearSession()
        sessionStore.clearUniqueId()
    }
}
