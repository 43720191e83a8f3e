package app.di2;

import dagger.internal.Preconditions;
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl;
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase;
import inject.ViewModelKeyProvider;

public abstract class AlveRioUseCaseProvider implements ViewModelKeyProvider {
    /**
     * Builds AppFlagSetterUseCase via provideCreditScoreUseCase, with CardRepositoryImpl as its
     * only dependency.
     */
    public static AppFlagSetterUseCase provideAlveRioUseCase(UseCaseModule instance, CardRepositoryImpl cardRepository) {
        return (AppFlagSetterUseCase) Preconditions.e(instance.provideCreditScoreUseCase(cardRepository));
    }
}
