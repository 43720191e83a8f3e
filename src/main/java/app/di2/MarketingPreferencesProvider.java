package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.bip.usecase.GetMarketingPreferencesUseCase;
import uk.co.alviro.creditcard.core.repo.AccountRepository;

public abstract class MarketingPreferencesProvider implements ViewModelKeyProvider {
    /**
     * Uses provideGetMarketingPreferencesUseCase with the AccountRepository, the same repository
     * type that the account refresh and fetch use cases take.
     */
    public static GetMarketingPreferencesUseCase provideGetMarketingPreferencesUseCase(UseCaseModule useCaseModule, AccountRepository accountRepository) {
        return (GetMarketingPreferencesUseCase) Preconditions.e(useCaseModule.provideGetMarketingPreferencesUseCase(accountRepository));
    }
}
