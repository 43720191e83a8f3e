package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.preferences.PreferenceUpdater;
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository;

/**
 * Abstract holder for the PreferenceUpdater provider.
 */
public abstract class RewardsCatalogModule implements Factory {
    /**
     * Provides a PreferenceUpdater instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The StatementsDeliveryRepository instance.
     * @return The provided PreferenceUpdater instance.
     */
    public static PreferenceUpdater provideRewardsCatalog(UseCaseModule useCaseModule, StatementsDeliveryRepository repository) {
        // providePaymentHistoryUseCase receives the StatementsDeliveryRepository as its only input.
        return Preconditions.checkNotNullFromProvides(useCaseModule.providePaymentHistoryUseCase(repository));
    }
}
