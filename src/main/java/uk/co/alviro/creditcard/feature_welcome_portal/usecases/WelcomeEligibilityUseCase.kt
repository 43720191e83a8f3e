/*
 * Answers a yes-or-no question by consulting the permissions provider first and the widget
 * repository only when needed.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.usecases

import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.repo.WidgetRepository

class WelcomeEligibilityUseCase(
    private val welcomeRepository: WidgetRepository,
    private val permissions: PermissionsProvider
) {
    suspend fun shouldShowWelcome(params: Unit): Boolean {
        // The repository fetch runs only when isFeatureBlocked is true; otherwise the answer is
        // false and the repository is never called.
        return if (permissions.isFeatureBlocked()) {
            welcomeRepository.fetchWidgets()
        } else {
            false
        }
    }
}
