package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.CardRepository;
import uk.co.alviro.creditcard.shared_usecases.AppResetUseCase;

/**
 * Abstract holder for a static provider backed by UseCaseModule.
 */
public abstract class CardLimitUseCaseModule implements Factory {
    /**
     * Provides an AppResetUseCase instance.
     *
     * @param useCaseModule The use case module instance.
     * @param repository The card repository instance.
     * @return The provided AppResetUseCase instance.
     */
    public static AppResetUseCase provideCardLimitUseCase(UseCaseModule useCaseModule, CardRepository repository) {
        // The AppResetUseCase comes from provideSettingsUseCase, which is given the CardRepository
        // unchanged.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideSettingsUseCase(repository));
    }
}
