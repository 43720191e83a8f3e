/*
 * Static setters that write injected dependencies straight into two fields of an
 * OrionServicingActivity. Each writes one field and returns nothing; a null activity throws
 * NullPointerException.
 */
package uk.co.alviro.creditcard.bip;

import app.navigation.FragmentFactory;

import uk.co.alviro.creditcard.core.NotificationManagerProvider;

public abstract class OrionServicingActivityInjections {

    public static void setNotificationManagerProvider(
            OrionServicingActivity activity,
            NotificationManagerProvider provider
    ) {
        activity.notificationManager = provider;
    }

    public static void setOrionFragmentNavigator(
        OrionServicingActivity activity,
        FragmentFactory orionFragmentNavigator
    ) {
        activity.orionFragmentNavigator = orionFragmentNavigator;
    }
}
