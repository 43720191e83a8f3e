/*
 * Static Dagger factory helper that returns FeatureToggles built from a Context by
 * AppModule.provideFeatureTogglesProvider.
 */
package app.di2;

import android.content.Context;
import app.config.FeatureToggles;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PermissionsHelperProvider implements Factory {
    public static FeatureToggles providePermissionsHelper(AppModule instance, Context brandManager) {
        // ContextHelperProvider returns the same type via provideFeatureToggles; a null result
        // throws.
        return (FeatureToggles) Preconditions.checkNotNullFromProvides(instance.provideFeatureTogglesProvider(brandManager));
    }
}
