/*
 * Static Dagger factory helper that produces a ResetAlveRioUseCase from an AlveRioRepository
 * through UseCaseModule.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.ResetAlveRioUseCase;

public abstract class ResetAlveRioUseCaseProvider implements Factory {
    /**
     * ResetAlveRioUseCase comes from provideCreditFactorsUseCase; the AlveRioRepository is
     * named useCase here.
     */
    public static ResetAlveRioUseCase provideResetAlveRioUseCase(UseCaseModule instance, AlveRioRepository useCase) {
        // checkNotNullFromProvides throws if provideCreditFactorsUseCase returns null, so the cast
        // only ever sees a non-null value.
        return (ResetAlveRioUseCase) Preconditions.checkNotNullFromProvides(instance.provideCreditFactorsUseCase(useCase));
    }
}
