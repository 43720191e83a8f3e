/*
 * Two static setters that write dependencies straight into a BaseMainTabsActivity's fields, with
 * no null checks.
 */
package uk.co.alviro.creditcard.ui.main;

import app.permissions.RemoteConfig;

import uk.co.alviro.creditcard.core.NotificationManagerProvider;

public abstract class MainTabsFieldInjector {
    public static void injectNotificationManager(BaseMainTabsActivity injectableTarget,
            NotificationManagerProvider notificationManager) {
        injectableTarget.notificationManager = notificationManager;
    }

    /**
     * The RemoteConfig passed here lands in the navigationHelper field, not a field of its own
     * name.
     */
    public static void injectFactory(BaseMainTabsActivity injectableTarget,
            RemoteConfig factory) {
        injectableTarget.navigationHelper = factory;
    }
}
