/*
 * Unregisters an SMS receiver when the DisposableEffect returning this object is disposed, and
 * passes any exception from unregistering to the supplied callback.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui.composables

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import sms.SmsBroadcastReceiver

class UnregisterReceiverOnDispose(
    private val context: Context,
    private val receiver: SmsBroadcastReceiver,
    private val onError: (Exception) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        try {
            context.unregisterReceiver(receiver)
        } catch (exception: Exception) {
            // The exception is handed to the caller rather than rethrown here.
            onError(exception)
        }
    }
}
