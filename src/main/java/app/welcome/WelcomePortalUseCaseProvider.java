/*
 * Dagger provision helper that returns the factory's provideStatusUseCase result for the widget
 * repository as a SaveWelcomeWidgetUseCase.
 */
package app.welcome;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.WidgetRepository;
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.SaveWelcomeWidgetUseCase;

public abstract class WelcomePortalUseCaseProvider implements Factory {

    public static SaveWelcomeWidgetUseCase provideWelcomeUseCase(WelcomePortalUseCaseFactory welcomePortalUseCaseFactory,
                                                                 WidgetRepository widgetRepository){
        // A null result from the factory is rejected here with NullPointerException instead of
        // being handed on to the object graph.
        return Preconditions.checkNotNullFromProvides(welcomePortalUseCaseFactory.provideStatusUseCase(widgetRepository));
    }

}
