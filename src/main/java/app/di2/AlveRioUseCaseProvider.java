/*
 * Static Dagger factory helper that obtains an AppFlagSetterUseCase from
 * UseCaseModule.provideCreditScoreUseCase, given the concrete CardRepositoryImpl.
 */
package app.di2;

import dagger.internal.Preconditions;
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl;
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase;
import dagger.internal.Factory;

public abstract class AlveRioUseCaseProvider implements Factory {
    public static AppFlagSetterUseCase provideAlveRioUseCase(UseCaseModule instance, CardRepositoryImpl cardRepository) {
        // A null from the module throws in checkNotNullFromProvides.
        return (AppFlagSetterUseCase) Preconditions.checkNotNullFromProvides(instance.provideCreditScoreUseCase(cardRepository));
    }
}
