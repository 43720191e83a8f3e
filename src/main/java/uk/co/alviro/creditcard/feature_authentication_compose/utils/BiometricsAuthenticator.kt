/*
 * Shows a biometric prompt bound to a cipher from FingerprintKeyManager and turns the prompt's
 * callbacks into AuthResult values for the supplied callback. Each instance builds its prompt
 * once, with an executor that posts onto the main looper. authenticate starts a prompt and cancel
 * dismisses the current one.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.utils

import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import auth.StringResourceIds
import app.core2.FingerprintKeyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BiometricsAuthenticator(private val activity: FragmentActivity,
                              private val component: FingerprintKeyManager,
                              private val callback: (AuthResult) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    private fun postToHandler(runnable: Runnable) {
        handler.post(runnable)
    }

    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // A system cancel, a user cancel or the negative button becomes Cancelled rather than
            // Error, so the caller can tell a dismissal apart from a real error code.
            when (errorCode) {
                BiometricPrompt.ERROR_CANCELED,
                BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> CoroutineScope(
                    Dispatchers.Main).launch {
                    callback.invoke(AuthResult.Cancelled)
                }
                else -> CoroutineScope(Dispatchers.Main).launch {
                    callback.invoke(AuthResult.Error(errorCode, errString))
                }
            }
        }

        // BiometricPrompt calls this for each unrecognised attempt while the prompt stays open, so
        // Failed can arrive several times before a final result.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            callback.invoke(AuthResult.Failed)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            CoroutineScope(Dispatchers.Main).launch {
                val cryptoObject = result.cryptoObject
                // A success with no crypto object is reported as Failed, because the caller
                // expects the unlocked cipher inside Success.
                if (cryptoObject != null) {
                    callback.invoke(AuthResult.Success(cryptoObject))
                } else {
                    callback.invoke(AuthResult.Failed)
                }
            }
        }

    }

    /**
     * ::postToHandler serves as the prompt's Executor, so the library runs every authCallback
     * method through the main-thread handler.
     */
    private val prompt = BiometricPrompt(
        activity,
        ::postToHandler,
        authCallback
    )

    fun authenticate() {
        val resources = activity.resources
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(StringResourceIds.biometricPromptTitle))
            .setNegativeButtonText(resources.getString(StringResourceIds.biometricPromptNegativeButton))
            .setConfirmationRequired(false)
            .build()
        // A new CryptoObject is built around whatever cipher the key manager returns on each call,
        // and the prompt unlocks it on success.
        val cipher = component.getCipher()
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
        prompt.authenticate(promptInfo, cryptoObject)
    }

    fun cancel() {
        prompt.cancelAuthentication()
    }

}
