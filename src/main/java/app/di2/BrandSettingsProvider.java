/*
 * Static Dagger factory helper that builds BrandSettings from an Android Context via
 * AppModule.provideRemoteConfig.
 */
package app.di2;

import android.content.Context;
import app.config.BrandSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class BrandSettingsProvider implements Factory {
    public static BrandSettings provideBrandSettings(AppModule instance, Context delegate) {
        // A null result from the module throws.
        return (BrandSettings) Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(delegate));
    }
}
