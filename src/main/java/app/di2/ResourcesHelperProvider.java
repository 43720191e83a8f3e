package app.di2;

import android.content.Context;
import analytics.Analytics;
import common.ResourcesHelper;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;

public abstract class ResourcesHelperProvider implements ViewModelKeyProvider {
    /**
     * ResourcesHelper is obtained from provideCrashReporter, which takes the Context first and
     * Analytics second.
     */
    public static ResourcesHelper provideResourcesHelper(AppModule instance, Context context, Analytics analytics) {
        return (ResourcesHelper) Preconditions.e(instance.provideCrashReporter(context, analytics));
    }
}
