package uk.co.alviro.android

import androidx.annotation.VisibleForTesting
import uk.co.alviro.android.dataclasses.BiometricFailureData
import uk.co.alviro.android.dataclasses.CreatePaymentRequest
import uk.co.alviro.android.dataclasses.LostAndStolenRequest
import uk.co.alviro.android.dataclasses.SetSpendCapRequest
import uk.co.alviro.android.dataclasses.UpdateWelcomeScreenRequest
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.auth.sessionrepository.Session

class ConnectionClient

    /**
     * Visible for testing so that all four collaborators can be supplied directly.
     */
    @VisibleForTesting
    constructor(
        private val deviceDetails: DeviceDetails,
        private val idRepo: IdentificationRepository,
        private var mobileApiClient: MobileAPIClient,
        private val sessionRepository: SessionManager,
) :
    ApiService, TokenRefresher {

    fun clearTokens() {
        // Both token repositories are reset, the SECOND pair before the FIRST pair.
        sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.SECOND_KEYSTORE, TokenRepository.Companion.TokenRepoType.SECOND_LOGIN)
        sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.FIRST_KEYSTORE, TokenRepository.Companion.TokenRepoType.FIRST_LOGIN)
    }

    override fun isBiometricEnabled(): Boolean {
         // Reads only the cached session. A missing session, or one that is not complete, counts
         // as biometrics disabled.
         val session = sessionRepository.getCachedSession()

        return session != null && session.isComplete
    }

    override fun getDeviceId(): String {
        return deviceDetails.appBuildVersion
    }

    override suspend fun getAccountFullDetails(): APIResponse {
        // Every API call here has this shape. When getDeviceStatus() gives null, mobileApiClient
        // is never called and noSessionResponse() is returned instead.
        getDeviceStatus()?.let { session ->
            return mobileApiClient.getAccountFullDetails(session)
        }
        return noSessionResponse()
    }

    override suspend fun getStatementOverview(accountId: String): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.getStatementOverview(accountId, session)
        }
        return noSessionResponse()
    }

    override suspend fun getUnstatementedTransactions(): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.getUnstatementedTransactions(session)
        }
        return noSessionResponse()
    }

    override suspend fun alveRioGetCreditViewUrl(page: AlveRioPage): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.alveRioGetCreditViewUrl(session, page)
        }
        return noSessionResponse()
    }

    suspend fun reportCardLostStolen(request: LostAndStolenRequest): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.reportCardLostStolen(session, request)
        }
        return noSessionResponse()
    }

    override suspend fun updateWelcomePortalStatus(enabled: Boolean): APIResponse {
        getDeviceStatus()?.let { session ->
            val request = UpdateWelcomeScreenRequest(enabled)
            return mobileApiClient.updateWelcomePortalStatus(session, request)
        }
        return noSessionResponse()
    }

    override suspend fun setSpendingCap(request: SetSpendCapRequest): APIResponse {
        getDeviceStatus()?.let { session ->
            return mobileApiClient.setSpendingCap(session, request)
        }
        return noSessionResponse()
    }

    override suspend fun createPayment(statementId: String, nextCursor: String): APIResponse {
        getDeviceStatus()?.let { session ->
            val request = CreatePaymentRequest(statementId, nextCursor)
            return mobileApiClient.createPayment(session, request)
        }
        return noSessionResponse()
    }

    override suspend fun updateBiometricFailure(data: BiometricFailureData): APIResponse {
        // Unlike the other calls, this one takes its session from getAndRefreshFirstStepSession()
        // instead of getDeviceStatus(). A null result still returns noSessionResponse() without
        // calling the API.
        getAndRefreshFirstStepSession()?.let { session ->
            return mobileApiClient.updateBiometricFailure(session, data)
        }
        return noSessionResponse()
    }

    // Passes the refresh result straight through, so a null from refreshTokenAsync reaches the
    // caller unchanged.
    suspend fun getSessionResponse(session: Session): AuthBundle.TokenRefreshResponse? {
        return mobileApiClient.refreshTokenAsync(session)
    }
}
