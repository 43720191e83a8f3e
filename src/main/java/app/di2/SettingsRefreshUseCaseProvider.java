package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.repo.SettingsRepository;
import uk.co.alviro.creditcard.shared_usecases.SettingsRefreshUseCase;

public abstract class SettingsRefreshUseCaseProvider implements ViewModelKeyProvider {
    /**
     * SettingsRefreshUseCase comes from provideCardDetailsUseCase, built from the
     * SettingsRepository alone.
     */
    public static SettingsRefreshUseCase provideSettingsRefreshUseCase(UseCaseModule instance, SettingsRepository repository) {
        return (SettingsRefreshUseCase) Preconditions.e(instance.provideCardDetailsUseCase(repository));
    }
}
