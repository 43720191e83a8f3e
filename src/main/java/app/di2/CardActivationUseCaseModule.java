package app.di2;

import dagger.internal.Preconditions;
import inject.BindingFactory;
import uk.co.alviro.creditcard.core.repo.OtpRepository;
import uk.co.alviro.creditcard.shared_usecases.AuthCheckUseCase;

/**
 * Abstract holder for the AuthCheckUseCase provider.
 */
public abstract class CardActivationUseCaseModule implements BindingFactory {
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
        return Preconditions.e(useCaseModule.provideMarketingOptInUseCase(repository));
    }
}
