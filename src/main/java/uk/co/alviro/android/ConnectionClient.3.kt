package uk.co.alviro.android

import android.content.Context
import uk.co.alviro.android.dataclasses.DeviceValidateData
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData
import uk.co.alviro.android.dataclasses.VerifyUsernameRequest
import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.auth.sessionrepository.Session

class ConnectionClient(private val context: Context,
                       private val sessionRepository: SessionManager,
                       private val clientId: String,
                       private val deviceDetails: DeviceDetails,
                       private var mobileApiClient: MobileAPIClient) : ApiService, TokenRefresher {


    override suspend fun getPasscodeDigits(): Any {
        return getAndRefreshFirstStepSession()?.let { session ->
            mobileApiClient.getPasscodeDigits(session)
        } ?: noSessionResponse()
    }

    override suspend fun alveRioUnregisterUser(): Any {
        val session = getDeviceStatus()
        val apiResp = session?.let { validSession ->
            mobileApiClient.alveRioUnregisterUser(validSession)
        } ?: noSessionResponse()

        return apiResp
    }

    override suspend fun getStatementDates(): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.getStatementDates(session)
        } ?: noSessionResponse()
    }

    override suspend fun deviceBindingValidate(): Any {
        return getDeviceStatus()?.let { session ->
            val accessToken = sessionRepository.accessToken ?: return noSessionResponse()
            val data = DeviceValidateData(accessToken)
            mobileApiClient.deviceBindingValidate(session, data)
        } ?: noSessionResponse()
    }

    /**
     * With enabled true the device session is never looked up and only the first step session is
     * used.
     */
    override suspend fun webViewAuthorizationHeader(enabled: Boolean): Any {
        // Falls back to the first step session when no device session is available
        val session = if (!enabled) {
            getDeviceStatus()
        } else { null }
        val session2 = session ?: getAndRefreshFirstStepSession()

        // The result is the token type, a space, then the token, e.g. "Bearer abc". It is an empty
        // string rather than noSessionResponse when no session exists.
        return session2?.let {
            "${it.tokenType} ${it.accessToken}"
        } ?:  ""
    }

    override suspend fun validateUsernameForLogin(username: String): Any {
        val verifyRequest = VerifyUsernameRequest(username, clientId, deviceDetails.deviceId, deviceDetails.deviceModel)
        val resp = mobileApiClient.validateUsernameForLogin(verifyRequest)
        if (resp.isSuccessful) {
            // Successful data of any other type leaves the stored session unchanged. The response
            // is returned as-is either way.
            val validadedResp = resp.data as? VerifyUsernameResponseData
            if (validadedResp != null) {
                val session = Session(
                    accessToken = validadedResp.accessToken,
                    tokenType = validadedResp.tokenType,
                    expiresIn = validadedResp.expiresIn,
                    refreshToken = validadedResp.refreshToken)
                sessionRepository.storeSession(session)
                sessionRepository.saveSession(session)
            }
        }
        return resp
    }

    override suspend fun getBanners(): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.getBanners(session)
        } ?: noSessionResponse()
    }

    override suspend fun createDeviceForBiometric(): Any {
        // This runs before the session lookup and stays set even when no session is found.
        sessionRepository.setTokenRepoType(TokenRepository.Companion.TokenRepoType.SECOND_LOGIN, TokenRepository.Companion.TokenRepoType.SECOND_KEYSTORE)
        return getDeviceStatus()?.let { session ->
            mobileApiClient.createDevice(session, deviceDetails)
        } ?: noSessionResponse()
    }

    override suspend fun getWelcomeProgress(): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.getWelcomeProgress(session)
        } ?: noSessionResponse()
    }

    override suspend fun makeCardDefault(data: MakeCardDefaultRequestData): Any {
        return getDeviceStatus()?.let { session ->
            mobileApiClient.makeCardDefault(session.authorizationHeader(), data)
        } ?: noSessionResponse()
    }
}
