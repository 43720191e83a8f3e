/*
 * Static Dagger factory helper that returns a FeatureToggles built from an Android Context by
 * AppModule.provideFeatureToggles.
 */
package app.di2;

import android.content.Context;
import app.config.FeatureToggles;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextHelperProvider implements Factory {
    public static FeatureToggles provideContextHelper(AppModule instance, Context context) {
        // PermissionsHelperProvider returns the same type via provideFeatureTogglesProvider; a
        // null result throws.
        return (FeatureToggles) Preconditions.checkNotNullFromProvides(instance.provideFeatureToggles(context));
    }
}
