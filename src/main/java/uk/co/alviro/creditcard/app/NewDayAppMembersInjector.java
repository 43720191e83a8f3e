/*
 * Static setters that each write one dependency straight into a field of BaseNewDayApplication, so
 * those fields must be visible to this package. None checks its argument: a null is stored as
 * given, and calling a setter again overwrites the earlier value. Parameter and field names do not
 * always match, so check which field each setter writes.
 */
package uk.co.alviro.creditcard.app;

import dagger.android.DispatchingAndroidInjector;

import analytics.Analytics;
import app.core2.FeatureFlagChecker;
import app.ui.views.BuildConfigInfoProvider;
import chat.ChatSessionController;

import uk.co.alviro.creditcard.core.NotificationManagerProvider;
import uk.co.alviro.ico_consent.events.OnboardingEventTracker;

public abstract class NewDayAppMembersInjector {
    public static void setAnalytics(BaseNewDayApplication instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void setAppLifecycleObserver(BaseNewDayApplication instance, AppLifecycleObserver appLifecycleObserver) {
        instance.appLifecycleObserver = appLifecycleObserver;
    }

    public static void setBuildConfigInfoProvider(BaseNewDayApplication instance, BuildConfigInfoProvider buildConfigInfoProvider) {
        instance.buildConfigInfoProvider = buildConfigInfoProvider;
    }

    /**
     * The ChatSessionController is stored in chatManager.
     */
    public static void setChatManager(BaseNewDayApplication instance, ChatSessionController chatManager) {
        instance.chatManager = chatManager;
    }

    /**
     * The DispatchingAndroidInjector is stored in dispatchingActivityInjector, not in a field named
     * after the parameter.
     */
    public static void setAndroidInjector(BaseNewDayApplication instance, DispatchingAndroidInjector androidInjector) {
        instance.dispatchingActivityInjector = androidInjector;
    }

    /**
     * The value is a FeatureFlagChecker, stored under the marketingPushNotifications field.
     */
    public static void setMarketingPushNotifications(BaseNewDayApplication instance, FeatureFlagChecker marketingPushNotifications) {
        instance.marketingPushNotifications = marketingPushNotifications;
    }

    /**
     * The provider is stored in the field named notificationManager, not one named after the
     * parameter.
     */
    public static void setNotificationManagerProvider(BaseNewDayApplication instance, NotificationManagerProvider notificationManagerProvider) {
        instance.notificationManager = notificationManagerProvider;
    }

    public static void setOnboardingEventTracker(BaseNewDayApplication instance, OnboardingEventTracker onboardingEventTracker) {
        instance.onboardingEventTracker = onboardingEventTracker;
    }
}
