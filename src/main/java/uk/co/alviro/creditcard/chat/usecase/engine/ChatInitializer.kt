/*
 * Turns the callback-based MessagingSdk initialization into a suspend call that yields a Boolean.
 * The factory builds the initializer from remote config, the account id and the callback, and that
 * callback is the only thing that resumes the waiting coroutine.
 */
package uk.co.alviro.creditcard.chat.usecase.engine

import android.content.Context
import app.ui.views.BuildConfigInfoProvider
import com.evdedex.messaging.sdk.api.MessagingSdk
import callbacks.ChatInitCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.webview2.WebViewEventListener
import app.evdedex.bridge.InitializerFactory
import app.permissions.RemoteConfig
import kotlin.coroutines.resume

class ChatInitializer(
    private val context: Context,
    private val logger: WebViewEventListener,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val initEvdeDexPropertiesMapper: InitializerFactory,
    private val remoteConfig: RemoteConfig,
) {
    /**
     * Suspends until EvdeDex reports the init result. It resumes with true on success, or logs
     * the error and resumes with false, so an init failure does not throw.
     */
    suspend fun initialize(): Boolean =
        suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
            val callback = object : ChatInitCallback {
                override fun onInitSucceed() {
                    continuation.resume(true)
                }

                // The exception is only logged here and is never thrown to the caller.
                override fun onInitFailed(e: Exception) {
                    logger.logError(e)
                    continuation.resume(false)
                }
            }
            // No cancellation handler is registered, so cancelling the caller does not stop the
            // SDK call, and a result that arrives after cancellation is dropped by the
            // continuation.
            MessagingSdk.initialize(
                context,
                initEvdeDexPropertiesMapper.createInitializer(
                    remoteConfig,
                    buildConfigInfoProvider.getEvdeDexAccountId(),
                    callback,
                )
            )
        }
}
