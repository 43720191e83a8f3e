package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.ClearAlveRioUseCase;

/**
 * Abstract holder for the ClearAlveRioUseCase provider.
 */
public abstract class CreditLimitUseCaseModule implements Factory {
    /**
     * Provides a ClearAlveRioUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The AlveRioRepository instance.
     * @return The provided ClearAlveRioUseCase instance.
     */
    public static ClearAlveRioUseCase provideCreditLimitUseCase(UseCaseModule useCaseModule, AlveRioRepository repository) {
        // The ClearAlveRioUseCase comes from provideAlveRioTipsUseCase, with the
        // AlveRioRepository as its only input.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideAlveRioTipsUseCase(repository));
    }
}
