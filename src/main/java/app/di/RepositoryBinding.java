package app.di;

import app.analytics.FirebaseAnalyticsTracker;
import app.inject.ViewModelKeyProvider;
import app.tracking.Analytics;

import dagger.internal.Preconditions;

public abstract class RepositoryBinding implements ViewModelKeyProvider {
  /**
   * Builds analytics from the tracker and throws rather than inject a null.
   */
  public static Analytics provideRepository(AnalyticsModule module, FirebaseAnalyticsTracker tracker) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(tracker));
  }
}
