/*
 * Outcomes a biometric prompt reports to its caller: a success with its crypto object, a coded
 * error, a rejected attempt, or a cancellation.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.utils

import androidx.biometric.BiometricPrompt

sealed class AuthResult {
    data class Success(val cryptoObject: BiometricPrompt.CryptoObject?): AuthResult()
    data class Error(val code: Int, val message: CharSequence): AuthResult()
    object Failed: AuthResult()
    object Cancelled: AuthResult()
}
