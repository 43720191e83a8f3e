package app.di2;

import dagger.internal.Preconditions;
import translation.BipSessionProvider;
import inject.ViewModelKeyProvider;

public abstract class BipSessionProviderProvider implements ViewModelKeyProvider {
    /**
     * No inputs; BipSessionProvider comes straight from the module's provideBipSessionProvider.
     */
    public static BipSessionProvider provideBipSessionProvider(AppModule instance) {
        return (BipSessionProvider) Preconditions.e(instance.provideBipSessionProvider());
    }
}
