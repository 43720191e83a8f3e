/*
 * Static Dagger factory helper that produces an AccountRefreshUseCase by handing the
 * AccountRepository to UseCaseModule.provideAccountStatusUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase;

public abstract class AccountRefreshUseCaseProvider implements Factory {
    public static AccountRefreshUseCase provideAccountRefreshUseCase(UseCaseModule instance, AccountRepository repository) {
        // checkNotNullFromProvides throws if the module returns null; otherwise the result is cast
        // and returned as is.
        return (AccountRefreshUseCase) Preconditions.checkNotNullFromProvides(instance.provideAccountStatusUseCase(repository));
    }
}
