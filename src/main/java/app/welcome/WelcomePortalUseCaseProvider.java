package app.welcome;

import dagger.internal.Preconditions;
import di.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.repo.WidgetRepository;
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.SaveWelcomeWidgetUseCase;

public abstract class WelcomePortalUseCaseProvider implements ViewModelKeyProvider {

    /**
     * Static, so it is called without an instance; the result comes from the factory's
     * provideStatusUseCase.
     */
    public static SaveWelcomeWidgetUseCase provideWelcomeUseCase(WelcomePortalUseCaseFactory welcomePortalUseCaseFactory,
                                                                 WidgetRepository widgetRepository){
        return Preconditions.e(welcomePortalUseCaseFactory.provideStatusUseCase(widgetRepository));
    }

}
