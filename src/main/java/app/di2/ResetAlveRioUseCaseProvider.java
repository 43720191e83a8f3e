package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.ResetAlveRioUseCase;

public abstract class ResetAlveRioUseCaseProvider implements ViewModelKeyProvider {
    /**
     * ResetAlveRioUseCase comes from provideCreditFactorsUseCase; the AlveRioRepository is
     * named useCase here.
     */
    public static ResetAlveRioUseCase provideResetAlveRioUseCase(UseCaseModule instance, AlveRioRepository useCase) {
        return (ResetAlveRioUseCase) Preconditions.e(instance.provideCreditFactorsUseCase(useCase));
    }
}
