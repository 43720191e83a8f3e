/*
 * Static Dagger factory helper that produces a GetAccountCardTypeUseCase through
 * UseCaseModule.provideNotificationUseCase.
 */
package app.di2;

import cardtype.GetAccountCardTypeUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.CardRepository;

public abstract class GetAccountCardTypeUseCaseProvider implements Factory {
    public static GetAccountCardTypeUseCase provideGetAccountCardTypeUseCase(UseCaseModule instance, CardRepository useCase) {
        // The CardRepository arrives as useCase and is passed as is; a null result throws.
        return (GetAccountCardTypeUseCase) Preconditions.checkNotNullFromProvides(instance.provideNotificationUseCase(useCase));
    }
}
