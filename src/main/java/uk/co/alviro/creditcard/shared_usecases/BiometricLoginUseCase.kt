/*
 * Allows biometric login only when the fingerprint key manager can authenticate in this context
 * and the card repository holds fewer than three cards.
 */
package uk.co.alviro.creditcard.shared_usecases

import android.content.Context
import app.core2.FingerprintKeyManager
import uk.co.alviro.creditcard.core.repo.CardRepository

class BiometricLoginUseCase(
    private val appRepository: CardRepository,
    private val context: Context,
    private val biometricComponent: FingerprintKeyManager
) {
    fun isBiometricLoginAllowed(param: Unit): Boolean {

        // The && short-circuits, so getCardCount is not called when canAuthenticate is false; a
        // count of 3 gives false even when authentication is available.
        return biometricComponent.canAuthenticate(
            context
        ) && (appRepository.getCardCount() < 3)

    }
}
