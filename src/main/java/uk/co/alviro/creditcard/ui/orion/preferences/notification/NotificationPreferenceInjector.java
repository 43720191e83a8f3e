/*
 * Injection entry point that the generated component implements for
 * NotificationPreferenceFragment.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification;

public interface NotificationPreferenceInjector {
    void injectFragment(NotificationPreferenceFragment fragment);
}
