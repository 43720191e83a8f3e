/*
 * Assigns an EventLogActivity's eventLogger and featureToggles fields directly, one static method
 * per field, with no null check.
 */
package app.injection;

import app.config.FeatureToggles;
import events.EventLogger;

import uk.co.alviro.creditcard.ui.event_logs.EventLogActivity;

public abstract class EventLogActivityInjector {

  public static void injectEventLogger(EventLogActivity activity, EventLogger eventLogger) {
    activity.eventLogger = eventLogger;
  }

  public static void injectEventFormatter(EventLogActivity activity, FeatureToggles featureToggles) {
    activity.featureToggles = featureToggles;
  }
}
