package app.welcome;

import dagger.internal.Preconditions;
import di.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.repo.WidgetRepository;
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.UpdateWelcomeStatusUseCase;

public abstract class UpdateWelcomeStatusUseCaseProvider implements ViewModelKeyProvider {

    /**
     * Static, so it is called without an instance; the result comes from the factory's
     * provideUpdateWelcomeStatusUseCase with the given repository.
     */
    public static UpdateWelcomeStatusUseCase provideUpdateWelcomeStatusUseCase(WelcomePortalUseCaseFactory welcomePortalUseCaseFactory,
                                                                                WidgetRepository widgetRepository){
        return Preconditions.e(welcomePortalUseCaseFactory.provideUpdateWelcomeStatusUseCase(widgetRepository));
    }

}
