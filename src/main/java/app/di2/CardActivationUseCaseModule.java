package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.OtpRepository;
import uk.co.alviro.creditcard.shared_usecases.AuthCheckUseCase;

/**
 * Abstract holder for the AuthCheckUseCase provider.
 */
public abstract class CardActivationUseCaseModule implements Factory {
    /**
     * Provides an AuthCheckUseCase instance.
     *
     * @param useCaseModule The UseCaseModule to provide the AuthCheckUseCase.
     * @param repository The OtpRepository to provide the AuthCheckUseCase.
     * @return The provided AuthCheckUseCase instance.
     */
    public static AuthCheckUseCase provideCardActivationUseCase(UseCaseModule useCaseModule, OtpRepository repository) {
        // The AuthCheckUseCase is obtained from provideMarketingOptInUseCase, whose sole input is
        // the OtpRepository.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideMarketingOptInUseCase(repository));
    }
}
