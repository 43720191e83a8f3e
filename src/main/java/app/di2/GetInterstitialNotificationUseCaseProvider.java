/*
 * Static Dagger factory helper that produces a GetInterstitialNotificationUseCase from the
 * SettingsRepository via UseCaseModule.provideRewardsUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import interstitials.GetInterstitialNotificationUseCase;
import uk.co.alviro.creditcard.core.repo.SettingsRepository;

public abstract class GetInterstitialNotificationUseCaseProvider implements Factory {
    public static GetInterstitialNotificationUseCase provideGetInterstitialNotificationUseCase(UseCaseModule instance, SettingsRepository repository) {
        // This use case is also a parameter of PostLoginManagerProvider; a null result throws
        // here.
        return (GetInterstitialNotificationUseCase) Preconditions.checkNotNullFromProvides(instance.provideRewardsUseCase(repository));
    }
}
