/*
 * Returns the widget repository's refreshWidgets result; the Unit argument carries no data.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.WidgetRepository

class WelcomeFetchUseCase(private val welcomeRepository: WidgetRepository) {
    suspend fun now(messages: Unit) =
        welcomeRepository.refreshWidgets()
}
