/*
 * Static Dagger factory helper that obtains an AccountFetchUseCase by passing the
 * AccountRepository to UseCaseModule.provideAccountFullDetailsUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase;

public abstract class AccountFetchUseCaseProvider implements Factory {
    public static AccountFetchUseCase provideAccountFetchUseCase(UseCaseModule instance, AccountRepository repository) {
        // If the module returns null, checkNotNullFromProvides throws instead of letting null be
        // injected.
        return (AccountFetchUseCase) Preconditions.checkNotNullFromProvides(instance.provideAccountFullDetailsUseCase(repository));
    }
}
