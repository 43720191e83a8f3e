/*
 * Registers the device for push messages with the messaging SDK. It uses the brand id from remote
 * config, the FCM token, a push id from the setup use case, and auth params that carry the user
 * id. The SDK reports the outcome through PushRegistrationListener, which only writes debug or
 * error analytics. Exceptions thrown while preparing or making the call go to the logger instead
 * of propagating.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat

import auth.AuthParams
import app.webview2.WebViewEventListener
import app.permissions.RemoteConfig
import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.messaging.sdk.api.MessagingSdk
import uk.co.alviro.creditcard.chat.usecase.ChatSetupUseCase
import analytics.Analytics
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType

class RegisterForPushUseCase(
    private val getPushIdUseCase: ChatSetupUseCase,
    private val remoteConfigProvider: RemoteConfig,
    private val logger: WebViewEventListener,
    private val analytics: Analytics
) {
    suspend fun registerForPush(userId: String, token: String) {
        try {
            // Despite the variable name, this holds AUTH-type authentication params, and the
            // userId is stored as their auth key.
            val accountDetails = AuthParams(LPAuthenticationType.AUTH)
            accountDetails.setAuthKey(userId)
            var pushId = getPushIdUseCase.execute()

            MessagingSdk.registerForFcmPush(
                remoteConfigProvider.chatConfig().brandId(),
                token,
                pushId,
                accountDetails,
                PushRegistrationListener(this)
            )
        } catch (e: Exception) {
            logger.logError(e)
        }
    }

    /**
     * Keeps the outer use case only to reach its analytics. Neither outcome retries or changes any
     * state.
     */
    internal class PushRegistrationListener(private val registerForPushUseCase: RegisterForPushUseCase) :
        ICallback<Void, Exception> {

        override fun onSuccess(result: Void?) {
            registerForPushUseCase.analytics.log(
                LogType.DEBUG,
                "LP has successfully registered for push"
            )
        }

        override fun onError(exception: Exception) {
            registerForPushUseCase.analytics.log(
                LogType.ERROR,
                "LP register for push failed with exception ${exception.localizedMessage}"
            )
        }
    }
}
