/*
 * Static Dagger factory helper that builds ResourcesHelper from a Context and Analytics via
 * AppModule.provideCrashReporter.
 */
package app.di2;

import android.content.Context;
import analytics.Analytics;
import resources.ResourcesHelper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ResourcesHelperProvider implements Factory {
    public static ResourcesHelper provideResourcesHelper(AppModule instance, Context context, Analytics analytics) {
        // A null from the module throws.
        return (ResourcesHelper) Preconditions.checkNotNullFromProvides(instance.provideCrashReporter(context, analytics));
    }
}
