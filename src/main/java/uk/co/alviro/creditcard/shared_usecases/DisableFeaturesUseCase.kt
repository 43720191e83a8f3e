/*
 * Turns features off in one synchronous pass: it marks the card repository read, clears it, then
 * disables biometrics in the feature toggles, in that order.
 */
package uk.co.alviro.creditcard.shared_usecases

import app.config.FeatureToggles
import uk.co.alviro.creditcard.core.repo.CardRepository

class DisableFeaturesUseCase(
    private val appRepository: CardRepository,
    private val featureToggles: FeatureToggles,
) {

    fun disableFeatures(param: Unit) {
        appRepository.markRead()
        appRepository.clear()
        featureToggles.setBiometricEnabled(false)
    }
}
