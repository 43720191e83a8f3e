package app.di2;

import app.config.FeatureFlags;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.core.repo.MarketingRepository;
import uk.co.alviro.creditcard.core.repo.UiStateRepository;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase;

/**
 * Abstract holder for the CanShowAlveRioInterstitialUseCase provider, which draws on four
 * repositories.
 */
public abstract class CanShowInterstitialUseCaseModule implements Factory {

    /**
     * Provides a CanShowAlveRioInterstitialUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param accountRepository The AccountRepository instance.
     * @param marketingRepository The MarketingRepository instance.
     * @param uiStateRepository The UiStateRepository instance.
     * @param alveRioRepository The AlveRioRepository instance.
     * @param featureFlags The FeatureFlags instance.
     * @return The provided CanShowAlveRioInterstitialUseCase instance.
     */
    public static CanShowAlveRioInterstitialUseCase provideCanShowInterstitialUseCase(UseCaseModule useCaseModule, AccountRepository accountRepository, MarketingRepository marketingRepository, UiStateRepository uiStateRepository, AlveRioRepository alveRioRepository, FeatureFlags featureFlags) {
        // The account, marketing, UI-state and credit-coach repositories are passed in that order,
        // then FeatureFlags. All five are forwarded unchanged.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideAlveRioInterstitialUseCase(accountRepository, marketingRepository, uiStateRepository, alveRioRepository, featureFlags));
    }
}
