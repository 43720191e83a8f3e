/*
 * Models a biometric prompt's outcome: cancelled, dismissed, an error code with message, or
 * success with an optional crypto object.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode

import androidx.biometric.BiometricPrompt

sealed class AuthResult {
    object Cancelled : AuthResult()
    data class Error(val code: Int, val message: CharSequence) : AuthResult()
    object Dismissed : AuthResult()
    data class Success(val cryptoObject: BiometricPrompt.CryptoObject?) : AuthResult()
}
