/*
 * Runs a biometric prompt that unlocks a cipher from the fingerprint key manager and reports the
 * outcome to one callback as an AuthResult. authenticate builds the prompt and wraps the cipher in
 * a CryptoObject. The prompt delivers its events on the main looper, and the callback object maps
 * each event to Cancelled, Error, Dismissed or Success. cancel stops a running prompt.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode

import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.core2.FingerprintKeyManager
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import auth.StringResourceIds

class Authenticator(
        private val activity: FragmentActivity,
        private val component: FingerprintKeyManager,
        private val callback: (AuthResult) -> Unit) {

    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)

            // The negative button and both cancel codes count as cancellation. Any other code
            // becomes Error, carrying the code and its message.
            when (errorCode) {
                BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                BiometricPrompt.ERROR_CANCELED,
                BiometricPrompt.ERROR_USER_CANCELED -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.invoke(AuthResult.Cancelled)
                    }
                }
                else -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.invoke(AuthResult.Error(errorCode, errString))
                    }
                }
            }
        }

        // Unlike the other events, this one calls the callback directly rather than launching a
        // coroutine, so it runs on the executor's main-looper thread.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            callback.invoke(AuthResult.Dismissed)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            CoroutineScope(Dispatchers.Main).launch {
                // A success without a crypto object is reported as Dismissed, so Success always
                // carries a non-null CryptoObject.
                if (result.cryptoObject != null)
                    callback.invoke(AuthResult.Success(result.cryptoObject))
                else
                    callback.invoke(AuthResult.Dismissed)
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private fun postToHandler(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * The executor posts every prompt event onto the main looper, so the handlers above start on
     * the main thread.
     */
    private val biometricPrompt = BiometricPrompt(activity,
            Executor { runnable ->
                postToHandler(runnable)
            },
            authCallback)

    fun authenticate() {
        val resources = activity.resources
        // Turning confirmation off lets passive biometrics finish without an extra confirm tap.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(resources.getString(StringResourceIds.biometricPromptTitle))
                .setNegativeButtonText(resources.getString(StringResourceIds.biometricPromptNegativeButton))
                .setConfirmationRequired(false)
                .build()

        // A cipher is fetched from the key manager on each call and passed to the prompt to be
        // unlocked.
        val cryptoObject = component.getCipher()
        biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cryptoObject))
    }

    fun cancel() {
        // Cancelling normally arrives back through onAuthenticationError with ERROR_CANCELED,
        // which the callback reports as Cancelled.
        biometricPrompt.cancelAuthentication()
    }

}
