package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.preferences.PreferenceLoader;
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository;

/**
 * Abstract holder whose provider yields a PreferenceLoader from UseCaseModule.
 */
public abstract class RewardsProviderModule implements Factory {
    /**
     * Provides a PreferenceLoader instance.
     *
     * @param useCaseModule The UseCaseModule instance that creates the PreferenceLoader.
     * @param repository The StatementsDeliveryRepository instance used by the PreferenceLoader.
     * @return the provided PreferenceLoader instance.
     */
    public static PreferenceLoader provideRewardsProvider(UseCaseModule useCaseModule, StatementsDeliveryRepository repository) {
        // The PreferenceLoader is built by providePaymentScheduleUseCase, which is given only the
        // StatementsDeliveryRepository.
        return Preconditions.checkNotNullFromProvides(useCaseModule.providePaymentScheduleUseCase(repository));
    }
}
