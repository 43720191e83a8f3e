/*
 * Static Dagger factory helper that produces a GetWebFirstStepAuthHeadersUseCase from the
 * OtpRepository via UseCaseModule.provideWebFirstStepAuthHeadersUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.OtpRepository;
import uk.co.alviro.creditcard.shared_usecases.GetWebFirstStepAuthHeadersUseCase;

public abstract class GetWebFirstStepAuthHeadersProvider implements Factory {
    public static GetWebFirstStepAuthHeadersUseCase provideGetWebFirstStepAuthHeadersUseCase(UseCaseModule useCaseModule, OtpRepository otpRepository) {
        // checkNotNullFromProvides throws if the module returns null, so null never reaches
        // injection.
        return (GetWebFirstStepAuthHeadersUseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideWebFirstStepAuthHeadersUseCase(otpRepository));
    }
}
