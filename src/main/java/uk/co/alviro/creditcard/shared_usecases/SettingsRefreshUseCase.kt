/*
 * Saves the boolean through the settings repository's saveSettingsFlag and returns that call's
 * result.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.SettingsRepository

class SettingsRefreshUseCase(private val repo: SettingsRepository) {
    suspend fun execute(enable: Boolean) =
        repo.saveSettingsFlag(enable)
}
