package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl;
import uk.co.alviro.creditcard.shared_usecases.AppSessionUseCase;

/**
 * Abstract holder for the AppSessionUseCase provider.
 */
public abstract class AddressUseCaseModule implements Factory {
    /**
     * Provides an AppSessionUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The CardRepositoryImpl instance.
     * @return The provided AppSessionUseCase instance.
     */
    public static AppSessionUseCase provideAddressUseCase(UseCaseModule useCaseModule, CardRepositoryImpl repository) {
        // provideOfferUseCase builds it from the concrete CardRepositoryImpl, its only input.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideOfferUseCase(repository));
    }
}
