/*
 * Builds the auth request from the chat client id and redirect URI and gets a code through
 * GetChatAuthCodeUseCase. It then reconnects the SDK with authenticated params made from that
 * code. Any exception, including the one for an empty code, goes to the logger and goes no
 * further.
 */
package uk.co.alviro.creditcard.chat.usecase

import app.evdedex.bridge.AuthFactory
import app.passcode3.AuthKeyRequest
import app.ui.views.BuildConfigInfoProvider
import com.evdedex.messaging.sdk.api.MessagingSdk
import app.webview2.WebViewEventListener

/**
 * Gets a new chat code and reconnects the SDK with it. Failures are logged, not thrown.
 */
class RefreshTokenAndReconnectUseCase(
    private val getChatAuthCodeUseCase: GetChatAuthCodeUseCase,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val authFactory: AuthFactory,
    private val logger: WebViewEventListener,
) {
    suspend operator fun invoke() {
        try {
            val authKey = getChatAuthCodeUseCase.getChatAuthCode(
                AuthKeyRequest(buildConfigInfoProvider.getChatAuthClientId(), buildConfigInfoProvider.getChatAuthRedirectUri())
            )
            // Reached only with a non-empty code, since GetChatAuthCodeUseCase throws otherwise.
            MessagingSdk.reconnect(authFactory.createAuthenticated(authKey))
        } catch (e: Exception) {
            logger.logError(e)
        }
    }
}
