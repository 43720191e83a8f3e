/*
 * Exposes the analytics module's tracker provider as a static call that passes the
 * FirebaseAnalytics instance through and throws if the module returns null.
 */
package app.di;

import app.analytics.FirebaseAnalyticsTracker;
import dagger.internal.Factory;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

public abstract class AnalyticsTrackerBinding implements Factory {
  public static FirebaseAnalyticsTracker provideAnalyticsTracker(AnalyticsModule module, FirebaseAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker(analytics));
  }
}
