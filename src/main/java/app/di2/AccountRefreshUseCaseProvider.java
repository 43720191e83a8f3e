package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase;

public abstract class AccountRefreshUseCaseProvider implements ViewModelKeyProvider {
    /**
     * AccountRefreshUseCase comes from provideAccountStatusUseCase, with the AccountRepository as
     * its only dependency.
     */
    public static AccountRefreshUseCase provideAccountRefreshUseCase(UseCaseModule instance, AccountRepository repository) {
        return (AccountRefreshUseCase) Preconditions.e(instance.provideAccountStatusUseCase(repository));
    }
}
