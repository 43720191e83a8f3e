/*
 * Dagger provision helper that asks the welcome portal factory for an update-status use case built
 * on the widget repository.
 */
package app.welcome;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.WidgetRepository;
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.UpdateWelcomeStatusUseCase;

public abstract class UpdateWelcomeStatusUseCaseProvider implements Factory {

    public static UpdateWelcomeStatusUseCase provideUpdateWelcomeStatusUseCase(WelcomePortalUseCaseFactory welcomePortalUseCaseFactory,
                                                                                WidgetRepository widgetRepository){
        // checkNotNullFromProvides throws NullPointerException if the factory returns null,
        // because a Dagger binding may not be null unless it is marked nullable.
        return Preconditions.checkNotNullFromProvides(welcomePortalUseCaseFactory.provideUpdateWelcomeStatusUseCase(widgetRepository));
    }

}
