package app.integrity.di;

import inject.ViewModelKeyProvider;

import play.integrity.IntegrityHelper;

import uk.co.alviro.creditcard.play_integrity.usecase.VerifyIntegrityUseCase;

public abstract class IntegrityVerifierFactory implements ViewModelKeyProvider {

    /**
     * Static provider: it hands the use case to the module and casts the result to
     * IntegrityHelper.
     */
    public static IntegrityHelper provideIntegrityVerifier(
            IntegrityModule instance,
            VerifyIntegrityUseCase verifyIntegrityUseCase
    ) {
        return (IntegrityHelper) dagger.internal.c_2.e(instance.provideIntegrityUseCaseAdapter(verifyIntegrityUseCase));
    }
}
