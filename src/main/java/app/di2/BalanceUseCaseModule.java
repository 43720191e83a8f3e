package app.di2;

import android.content.Context;

import app.core2.FingerprintKeyManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.CardRepository;
import uk.co.alviro.creditcard.shared_usecases.BiometricLoginUseCase;

/**
 * Abstract holder for the BiometricLoginUseCase provider.
 */
public abstract class BalanceUseCaseModule implements Factory {
    /**
     * Provides a BiometricLoginUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The CardRepository instance.
     * @param context The Context instance.
     * @param fingerprintKeyManager The FingerprintKeyManager instance.
     * @return The provided BiometricLoginUseCase instance.
     */
    public static BiometricLoginUseCase provideBalanceUseCase(UseCaseModule useCaseModule, CardRepository repository, Context context, FingerprintKeyManager fingerprintKeyManager) {
        // The BiometricLoginUseCase comes from provideBiometricLoginUseCase, given the
        // CardRepository, Context and FingerprintKeyManager in that order. The result passes
        // through Preconditions.e.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideBiometricLoginUseCase(repository, context, fingerprintKeyManager));
    }
}
