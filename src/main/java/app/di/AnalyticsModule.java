/*
 * Provider methods for analytics objects: the Firebase instance feeds the tracker, and the same
 * tracker is then returned as the Analytics type.
 */
package app.di;

import android.content.Context;

import analytics.Analytics;
import app.analytics.FirebaseAnalyticsTracker;
import app.webview2.WebViewEventListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import uk.co.alviro.creditcard.library_analytics.logging.CrashlyticsExceptionLogger;

/**
 * Analytics and logging: Firebase Analytics behind the app's Analytics type, and Crashlytics
 * behind the WebViewEventListener logger.
 */
public final class AnalyticsModule {
  /**
   * Null when Firebase cannot start in this process; the tracker then only writes its local log.
   */
  public final FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    try {
      // Any RuntimeException from getInstance is caught and turned into null, which the tracker
      // then receives.
      return FirebaseAnalytics.getInstance(context);
    } catch (RuntimeException e) {
      return null;
    }
  }

  public final FirebaseAnalyticsTracker provideAnalyticsTracker(FirebaseAnalytics analytics) {
    return new FirebaseAnalyticsTracker(analytics);
  }

  public final Analytics provideAnalytics(FirebaseAnalyticsTracker tracker) {
    // Returns the given tracker itself, so Analytics and FirebaseAnalyticsTracker share one
    // object.
    return tracker;
  }

  public final WebViewEventListener provideWebViewLogger() {
    // A new logger on each call.
    return new CrashlyticsExceptionLogger();
  }
}
