/*
 * Provides the notification view model's class name as a key; checkNotNullFromProvides throws if
 * that name were null.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification;

import dagger.internal.Preconditions;

public abstract class NotificationViewModelKeyProvider implements dagger.internal.Factory {
    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(NotificationPreferenceViewModelNames.getViewModelClassName());
    }
}
