package app.integrity.di;

import app.labels.Labeled;

import inject.ViewModelKeyProvider;

public abstract class IntegrityApiFactory implements ViewModelKeyProvider {

    /**
     * The cast to Labeled fails at runtime if the module returns an object of another type.
     */
    public static Labeled provideIntegrityApi(IntegrityModule instance) {
        return (Labeled) dagger.internal.c_2.e(instance.provideNonceGenerator());
    }

}
