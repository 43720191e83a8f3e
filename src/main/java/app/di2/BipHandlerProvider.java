/*
 * Static Dagger factory helper returning the BipHandler from the argument-free
 * AppModule.provideBipHandler, with a null result rejected.
 */
package app.di2;

import app.core2.BipHandler;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class BipHandlerProvider implements Factory {
    public static BipHandler provideBipHandler(AppModule instance) {
        return (BipHandler) Preconditions.checkNotNullFromProvides(instance.provideBipHandler());
    }
}
