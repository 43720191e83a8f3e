package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.usecase.AccountFlagFourUseCase;

/**
 * Abstract holder for a static provider backed by UseCaseModule.
 */
public abstract class AccountSummaryUseCaseModule implements Factory {
    /**
     * Provides an AccountFlagFourUseCase.
     *
     * @param useCaseModule The module used to configure the UseCase.
     * @param repository The repository used by the UseCase.
     * @return The provided AccountFlagFourUseCase.
     */
    public static AccountFlagFourUseCase provideAccountSummaryUseCase(UseCaseModule useCaseModule, AccountRepository repository) {
        // Forwards the AccountRepository to the same-named provideAccountSummaryUseCase and
        // returns its AccountFlagFourUseCase.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideAccountSummaryUseCase(repository));
    }
}
