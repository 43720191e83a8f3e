package uk.co.alviro.creditcard.ui.orion.preferences.notification;

import dagger.internal.c_2;

public abstract class NotificationViewModelKeyProvider implements ph.a_2 {
    /**
     * The result is cast to String; any other type throws ClassCastException.
     */
    public static String getViewModelKey() {
        return (String) c_2.e(NotificationPreferenceViewModelNames.getViewModelClassName());
    }
}
