/*
 * Forwards the flag to the UI state repository's setEnabledFlag and returns that call's result.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.UiStateRepository

class FeatureDataSyncUseCase(private val repository: UiStateRepository) {
    suspend fun execute(featureEnabled: Boolean) =
        repository.setEnabledFlag(featureEnabled)
}
