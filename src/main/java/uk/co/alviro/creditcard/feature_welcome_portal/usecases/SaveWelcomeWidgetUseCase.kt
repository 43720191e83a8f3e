/*
 * Passes a possibly null widget unchanged to the widget repository's save call, returning whatever
 * it returns, with no checks here.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.usecases

import uk.co.alviro.android.dataclasses.SingleWidget
import uk.co.alviro.creditcard.core.repo.WidgetRepository

class SaveWelcomeWidgetUseCase(
    private val welcomeRepository: WidgetRepository
) {
    suspend fun saveWidget(widget: SingleWidget?) = welcomeRepository.saveWidget(widget)
}
