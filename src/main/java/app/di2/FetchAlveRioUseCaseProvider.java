/*
 * Static Dagger factory helper that obtains a FetchAlveRioUseCase from UseCaseModule.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.FetchAlveRioUseCase;

public abstract class FetchAlveRioUseCaseProvider implements Factory {
    /**
     * The AlveRioRepository, though named useCase, is the sole input to
     * provideCreditReportUseCase.
     */
    public static FetchAlveRioUseCase provideFetchAlveRioUseCase(UseCaseModule instance, AlveRioRepository useCase) {
        // If provideCreditReportUseCase returns null, checkNotNullFromProvides throws, so callers
        // never receive null.
        return (FetchAlveRioUseCase) Preconditions.checkNotNullFromProvides(instance.provideCreditReportUseCase(useCase));
    }
}
