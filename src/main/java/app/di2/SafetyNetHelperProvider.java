/*
 * Static Dagger factory helper that builds the SafetyNetHelper via
 * AppModule.provideSafetyNetHelper from a Context, TimestampProvider, AppPreferences and
 * Analytics.
 */
package app.di2;

import android.content.Context;
import analytics.Analytics;
import dagger.internal.Preconditions;
import app.time.TimestampProvider;
import play.integrity.SafetyNetHelper;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences;

public abstract class SafetyNetHelperProvider implements Factory {
    public static SafetyNetHelper provideSafetyNetHelper(AppModule instance, Context context, TimestampProvider preferences, AppPreferences timeProvider, Analytics analytics) {
        // The TimestampProvider is named preferences and the AppPreferences timeProvider; they are
        // passed by position, second and third.
        return (SafetyNetHelper) Preconditions.checkNotNullFromProvides(instance.provideSafetyNetHelper(context, preferences, timeProvider, analytics));
    }
}
