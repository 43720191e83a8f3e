/*
 * Builds the Analytics binding by handing the tracker to AnalyticsModule.provideAnalytics and
 * throwing if that returns null.
 */
package app.di;

import app.analytics.FirebaseAnalyticsTracker;
import dagger.internal.Factory;
import analytics.Analytics;

import dagger.internal.Preconditions;

public abstract class RepositoryBinding implements Factory {
  public static Analytics provideRepository(AnalyticsModule module, FirebaseAnalyticsTracker tracker) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(tracker));
  }
}
