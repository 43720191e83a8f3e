package app.di2;

import account.GetAccountCardTypeUseCase;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.repo.CardRepository;

public abstract class GetAccountCardTypeUseCaseProvider implements ViewModelKeyProvider {
    /**
     * The CardRepository parameter is named useCase but is passed as the repository to
     * provideNotificationUseCase.
     */
    public static GetAccountCardTypeUseCase provideGetAccountCardTypeUseCase(UseCaseModule instance, CardRepository useCase) {
        return (GetAccountCardTypeUseCase) Preconditions.e(instance.provideNotificationUseCase(useCase));
    }
}
