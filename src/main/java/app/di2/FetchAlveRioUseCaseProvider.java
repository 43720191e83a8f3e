package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.FetchAlveRioUseCase;

public abstract class FetchAlveRioUseCaseProvider implements ViewModelKeyProvider {
    /**
     * The AlveRioRepository, though named useCase, is the sole input to
     * provideCreditReportUseCase.
     */
    public static FetchAlveRioUseCase provideFetchAlveRioUseCase(UseCaseModule instance, AlveRioRepository useCase) {
        return (FetchAlveRioUseCase) Preconditions.e(instance.provideCreditReportUseCase(useCase));
    }
}
