/*
 * Forwards the boolean argument unchanged to the widget repository as its enabled setting and
 * returns nothing.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.usecases

import uk.co.alviro.creditcard.core.repo.WidgetRepository

class UpdateWelcomeStatusUseCase(
    private val welcomeRepository: WidgetRepository
) {
    suspend fun updateStatus(dismissAuditRecord: Boolean) {
        welcomeRepository.setWidgetEnabled(dismissAuditRecord)
    }
}
