/*
 * Static Dagger factory helper that produces a GetWebAuthHeadersUseCase from the OtpRepository via
 * UseCaseModule.provideWebAuthHeadersUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.OtpRepository;
import uk.co.alviro.creditcard.shared_usecases.GetWebAuthHeadersUseCase;

public abstract class GetWebAuthHeadersProvider implements Factory {
    public static GetWebAuthHeadersUseCase provideGetWebAuthHeadersUseCase(UseCaseModule useCaseModule, OtpRepository otpRepository) {
        // GetWebFirstStepAuthHeadersProvider takes the same OtpRepository type but calls a
        // separate module method.
        return (GetWebAuthHeadersUseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideWebAuthHeadersUseCase(otpRepository));
    }
}
