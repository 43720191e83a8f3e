/*
 * Static Dagger factory helper that produces a SettingsRefreshUseCase from the SettingsRepository
 * via UseCaseModule.provideCardDetailsUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.SettingsRepository;
import uk.co.alviro.creditcard.shared_usecases.SettingsRefreshUseCase;

public abstract class SettingsRefreshUseCaseProvider implements Factory {
    public static SettingsRefreshUseCase provideSettingsRefreshUseCase(UseCaseModule instance, SettingsRepository repository) {
        // A null from the module throws.
        return (SettingsRefreshUseCase) Preconditions.checkNotNullFromProvides(instance.provideCardDetailsUseCase(repository));
    }
}
