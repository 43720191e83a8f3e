/*
 * Static Dagger factory helper that produces a GetMarketingPreferencesUseCase from the
 * AccountRepository via UseCaseModule.provideGetMarketingPreferencesUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.bip.usecase.GetMarketingPreferencesUseCase;
import uk.co.alviro.creditcard.core.repo.AccountRepository;

public abstract class MarketingPreferencesProvider implements Factory {
    public static GetMarketingPreferencesUseCase provideGetMarketingPreferencesUseCase(UseCaseModule useCaseModule, AccountRepository accountRepository) {
        // If the module returns null, checkNotNullFromProvides throws instead of letting null be
        // injected.
        return (GetMarketingPreferencesUseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideGetMarketingPreferencesUseCase(accountRepository));
    }
}
