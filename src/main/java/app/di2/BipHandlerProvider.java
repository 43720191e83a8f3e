package app.di2;

import app.core2.BipHandler;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;

public abstract class BipHandlerProvider implements ViewModelKeyProvider {
    /**
     * No inputs; BipHandler comes directly from the module's provideBipHandler.
     */
    public static BipHandler provideBipHandler(AppModule instance) {
        return (BipHandler) Preconditions.e(instance.provideBipHandler());
    }
}
