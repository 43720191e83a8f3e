package uk.co.alviro.android

import android.content.Context
import uk.co.alviro.android.dataclasses.MarketingPreferencesRequest
import uk.co.alviro.android.dataclasses.PasscodeInput
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationResponse
import uk.co.alviro.android.dataclasses.notifications.DismissNotificationRequest
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.sessionrepository.Session

/**
 * Every call resolves a session first; without one it returns noSessionResponse() instead of
 * calling the API, so callers receive either result as Any?.
 */
class ConnectionClient(
    private val context: Context,
    private val authManager: TokenContainer
) : ApiService, TokenRefresher
{
    // Must be assigned before any call here, since reading an uninitialised lateinit var throws
    // UninitializedPropertyAccessException.
    private lateinit var mobileApiClient: MobileAPIClient

    override suspend fun getPasscodeChallengeStepUp(): Any? {
            // This is the only call that falls back to getAndRefreshFirstStepSession when
            // getDeviceStatus yields null; the no-session response is returned only if both give
            // null.
            var session = getDeviceStatus()

            if (session == null) {
                session = getAndRefreshFirstStepSession()
            }

            if (session == null) {
                val response = noSessionResponse()
                return response
            }

            val csdsResponse = this@ConnectionClient.mobileApiClient.getPasscodeChallengeStepUp(session)

            return csdsResponse
    }

    override suspend fun getMarketingPreferences(
        request: MarketingPreferencesRequest
    ): Any? {
        // The return inside run exits getMarketingPreferences itself, so the API client is never
        // reached without a session.
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }

        return mobileApiClient.getMarketingPreferences(session, request)

    }

    suspend fun getPDFStatement(
        statementId: String
    ): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        return this@ConnectionClient.mobileApiClient.getPDFStatement(statementId, session)

    }

    override suspend fun alveRioGetUserRegistration(): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        return this@ConnectionClient.mobileApiClient.alveRioGetUserRegistration(session)
    }

    suspend fun getWidgetProgress(): Any? {
            val session = getDeviceStatus() ?: run {
                val response = noSessionResponse()
                return response
            }

            return mobileApiClient.getWidgetProgress(session)

    }

    // Unlike getPasscodeChallengeStepUp, answering has no first-step fallback: it needs a session
    // from getDeviceStatus or it returns the no-session response.
    override suspend fun answerPasscodeChallengeStepUp(
        input: PasscodeInput
    ): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }

        return mobileApiClient.answerPasscodeChallengeStepUp(session, input)

    }

    override suspend fun dismissNotification(id: String): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        val request = DismissNotificationRequest(id)
        return mobileApiClient.dismissNotification(session, request)
    }

    override suspend fun getUnstatementedTransactionsWithCO2(): Any? {
        val session = getDeviceStatus() ?: run {
            val response = noSessionResponse()
            return response
        }
        return mobileApiClient.getUnstatementedTransactionsWithCO2(session)
    }

    suspend fun markMessageAsRead(messageId: String): Any? {
            val session = getDeviceStatus() ?: run {
                val response = noSessionResponse()
                return response
            }
            return mobileApiClient.markMessageAsRead(session, messageId)
    }

    override suspend fun alveRioUpdateUserRegistration(isEnabled: Boolean): Any? {
            val session = getDeviceStatus() ?: run {
                val response = noSessionResponse()
                return response
            }
            val request = AlveRioUpdateUserRegistrationResponse(isEnabled)
            return mobileApiClient.alveRioUpdateUserRegistration(session, request)

    }
}
