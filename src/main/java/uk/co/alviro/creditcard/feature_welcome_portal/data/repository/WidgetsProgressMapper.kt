/*
 * Adapts the repository's model mapper into a function from APIResponse to WelcomeProgressStatus.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import app.model.WelcomeProgressStatus
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.repo.WelcomePortalRepositoryImpl

internal class WidgetsProgressMapper(private val repository: WelcomePortalRepositoryImpl) : (APIResponse) -> WelcomeProgressStatus {
    override fun invoke(response: APIResponse): WelcomeProgressStatus {
        // Performs no checks itself, because all conversion happens in mapWelcomeProgress.
        return repository.modelMapper.mapWelcomeProgress(response)
    }
}
