/*
 * Passes the query string to the settings repository's updateSetting and returns its result.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.SettingsRepository

class RepoLookupUseCase(private val repo: SettingsRepository) {
    suspend fun lookup(query: String) = repo.updateSetting(query)
}
