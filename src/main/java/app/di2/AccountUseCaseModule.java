package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.usecase.AccountFlagThreeUseCase;

/**
 * Abstract holder for a static provider backed by UseCaseModule.
 */
public abstract class AccountUseCaseModule implements Factory {
    /**
     * Provides an AccountFlagThreeUseCase.
     *
     * @param useCaseModule The module used to configure the UseCase.
     * @param repository The repository used by the UseCase.
     * @return AccountFlagThreeUseCase The use case for account flag three.
     */
    public static AccountFlagThreeUseCase provideAccountUseCase(UseCaseModule useCaseModule, AccountRepository repository) {
        // The AccountFlagThreeUseCase is obtained from provideAccountBalanceUseCase, with the
        // AccountRepository as its sole input.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideAccountBalanceUseCase(repository));
    }
}
