package app.di2;

import app.config.FeatureToggles;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.CardRepository;
import uk.co.alviro.creditcard.shared_usecases.DisableFeaturesUseCase;

/**
 * Abstract holder for the DisableFeaturesUseCase provider.
 */
public abstract class PaymentUseCaseModule implements Factory {
    /**
     * Provides a DisableFeaturesUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The CardRepository instance.
     * @param featureToggles The FeatureToggles instance.
     * @return The provided DisableFeaturesUseCase instance.
     */
    public static DisableFeaturesUseCase providePaymentUseCase(UseCaseModule useCaseModule, CardRepository repository, FeatureToggles featureToggles) {
        // provideFeatureToggleUseCase receives the CardRepository and then the FeatureToggles. Its
        // result is returned after Preconditions.e.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideFeatureToggleUseCase(repository, featureToggles));
    }
}
