package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.bip.usecase.SetMarketingPreferencesUseCase;
import uk.co.alviro.creditcard.core.repo.AccountRepository;

/**
 * Abstract holder for a static provider backed by UseCaseModule.
 */
public abstract class MarketingPreferencesUseCaseModule implements Factory {
    /**
     * Provides a SetMarketingPreferencesUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The AccountRepository instance.
     * @return The provided SetMarketingPreferencesUseCase instance.
     */
    public static SetMarketingPreferencesUseCase provideMarketingPreferencesUseCase(UseCaseModule useCaseModule, AccountRepository repository) {
        // The SetMarketingPreferencesUseCase is built from the AccountRepository alone, by the
        // same-named UseCaseModule method.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideSetMarketingPreferencesUseCase(repository));
    }
}
