package app.integrity.di;

import nonce.PlayIntegrityNonceGenerator;

import dagger.internal.Factory;

public abstract class IntegrityApiFactory implements Factory {

    /**
     * The cast to PlayIntegrityNonceGenerator fails at runtime if the module returns an object of another type.
     */
    public static PlayIntegrityNonceGenerator provideIntegrityApi(IntegrityModule instance) {
        return (PlayIntegrityNonceGenerator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNonceGenerator());
    }

}
