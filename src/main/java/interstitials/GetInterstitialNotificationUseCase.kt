/*
 * Delegates straight to the repository's suspending settings fetch and returns its result
 * unchanged, so it must be called from a coroutine.
 */
package interstitials

import app.model.InterstitialNotification
import uk.co.alviro.creditcard.core.repo.SettingsRepository

/**
 * The interstitial notification the server has for the customer after sign-in, read from the
 * settings endpoint; null when there is none.
 */
class GetInterstitialNotificationUseCase(private val repository: SettingsRepository) {
    suspend fun execute(params: Unit): InterstitialNotification? = repository.fetchSettings()
}
