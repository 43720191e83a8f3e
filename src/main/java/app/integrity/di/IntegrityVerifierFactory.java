/*
 * Dagger factory method that passes the use case to the module's provideIntegrityUseCaseAdapter
 * and returns the result as an IntegrityHelper. A null result makes checkNotNullFromProvides throw
 * rather than being injected.
 */
package app.integrity.di;

import dagger.internal.Factory;

import play.integrity.IntegrityHelper;

import uk.co.alviro.creditcard.play_integrity.usecase.VerifyIntegrityUseCase;

public abstract class IntegrityVerifierFactory implements Factory {

    public static IntegrityHelper provideIntegrityVerifier(
            IntegrityModule instance,
            VerifyIntegrityUseCase verifyIntegrityUseCase
    ) {
        return (IntegrityHelper) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIntegrityUseCaseAdapter(verifyIntegrityUseCase));
    }
}
