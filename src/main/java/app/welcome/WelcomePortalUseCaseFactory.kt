/*
 * Builds the welcome-portal use cases around a WidgetRepository supplied by the caller.
 */
package app.welcome

import uk.co.alviro.creditcard.core.repo.WidgetRepository
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.SaveWelcomeWidgetUseCase
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.UpdateWelcomeStatusUseCase

class WelcomePortalUseCaseFactory {
    /**
     * Each call returns a new instance and nothing is cached, so repeated calls do not share one
     * use case.
     */
    fun provideStatusUseCase(repository: WidgetRepository): SaveWelcomeWidgetUseCase {
        return SaveWelcomeWidgetUseCase(repository)
    }

    fun provideUpdateWelcomeStatusUseCase(repository: WidgetRepository): UpdateWelcomeStatusUseCase {
        return UpdateWelcomeStatusUseCase(repository)
    }
}
