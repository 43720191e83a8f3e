package uk.co.alviro.creditcard.chat.usecase.engine

import android.content.Context
import com.evdedex.infra.PushUnregisterType
import com.evdedex.messaging.sdk.api.MessagingSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logout.LogoutCallback

class ChatEngineLogoutUseCase(
    private val config: ChatLogoutConfig,
    private val applicationContext: Context,
) {
    /**
     * Defaults to unregistering every push type; callers pass another PushUnregisterType to narrow
     * it.
     */
    suspend fun execute(
        pushUnregisterType: PushUnregisterType = PushUnregisterType.ALL,
    ) {
        // MessagingSdk.logout runs on the main thread, and execute returns once the call is made,
        // not when the callback reports the outcome.
        withContext(Dispatchers.Main) {
            MessagingSdk.logout(
                applicationContext,
                config.chatBrandId,
                config.appId.value,
                config.forceLogOut,
                pushUnregisterType,
                object : LogoutCallback {
                    override fun onLogoutSucceed() {
                    }

                    override fun onLogoutFailed() {
                    }
                }
            )
        }
    }
}
