/*
 * Unlocks the card repository, then switches biometrics on in the feature toggles; both steps are
 * synchronous.
 */
package uk.co.alviro.creditcard.shared_usecases

import app.config.FeatureToggles
import uk.co.alviro.creditcard.core.repo.CardRepository

class EnableFeaturesUseCase(
    private val appRepository: CardRepository,
    private val featureToggles: FeatureToggles,
) {
    fun enableFeatures(param: Unit) {
        appRepository.unlock()
        featureToggles.setBiometricEnabled(true)
    }
}
