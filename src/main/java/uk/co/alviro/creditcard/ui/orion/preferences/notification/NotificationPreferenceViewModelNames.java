/*
 * Supplies the notification preference view model's fully qualified class name as a string.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification;

public abstract class NotificationPreferenceViewModelNames {
    public static String getViewModelClassName() {
        return "uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceViewModel";
    }
}
