package app.integrity.di;

import app.labels.Labeled;

import dagger.internal.Factory;

public abstract class IntegrityApiFactory implements Factory {

    /**
     * The cast to Labeled fails at runtime if the module returns an object of another type.
     */
    public static Labeled provideIntegrityApi(IntegrityModule instance) {
        return (Labeled) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNonceGenerator());
    }

}
