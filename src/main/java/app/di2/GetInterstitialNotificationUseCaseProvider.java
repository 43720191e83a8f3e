package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import interstitials.GetInterstitialNotificationUseCase;
import uk.co.alviro.creditcard.core.repo.SettingsRepository;

public abstract class GetInterstitialNotificationUseCaseProvider implements ViewModelKeyProvider {
    /**
     * GetInterstitialNotificationUseCase comes from provideRewardsUseCase over SettingsRepository;
     * PostLoginManagerProvider consumes the result.
     */
    public static GetInterstitialNotificationUseCase provideGetInterstitialNotificationUseCase(UseCaseModule instance, SettingsRepository repository) {
        return (GetInterstitialNotificationUseCase) Preconditions.e(instance.provideRewardsUseCase(repository));
    }
}
