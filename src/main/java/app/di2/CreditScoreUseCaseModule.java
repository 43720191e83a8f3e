package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioPageUseCase;

/**
 * Abstract holder for a static provider backed by UseCaseModule.
 */
public abstract class CreditScoreUseCaseModule implements Factory {
    /**
     * Provides a GetAlveRioPageUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The AlveRioRepository instance.
     * @return The provided GetAlveRioPageUseCase instance.
     */
    public static GetAlveRioPageUseCase provideCreditScoreUseCase(UseCaseModule useCaseModule, AlveRioRepository repository) {
        // The GetAlveRioPageUseCase comes from provideAlveRioSummaryUseCase, which is
        // given only the AlveRioRepository.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideAlveRioSummaryUseCase(repository));
    }
}
