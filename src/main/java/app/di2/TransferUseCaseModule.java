package app.di2;

import app.config.FeatureToggles;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl;
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase;

/**
 * Abstract holder for the EnableFeaturesUseCase provider.
 */
public abstract class TransferUseCaseModule implements Factory {
    /**
     * Provides an EnableFeaturesUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The CardRepositoryImpl instance.
     * @param featureToggles The FeatureToggles instance.
     * @return The provided EnableFeaturesUseCase instance.
     */
    public static EnableFeaturesUseCase provideTransferUseCase(UseCaseModule useCaseModule, CardRepositoryImpl repository, FeatureToggles featureToggles) {
        // provideProductOfferUseCase receives the concrete CardRepositoryImpl, not the
        // CardRepository interface, followed by the FeatureToggles.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideProductOfferUseCase(repository, featureToggles));
    }
}
