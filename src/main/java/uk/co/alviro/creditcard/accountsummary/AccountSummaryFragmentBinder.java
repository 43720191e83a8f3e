/*
 * Static setters that write dependencies into an AccountSummaryFragment: setViewModelFactory
 * stores its argument as androidPermissionsProvider, and setNavigator stores its argument as
 * appState.
 */
package uk.co.alviro.creditcard.accountsummary;

import app.permissions.AndroidPermissionsProvider;
import appstate.AppStateContract;

public abstract class AccountSummaryFragmentBinder {
    public static void setViewModelFactory(AccountSummaryFragment instance, AndroidPermissionsProvider viewModelFactory) {
        instance.androidPermissionsProvider = viewModelFactory;
    }

    public static void setNavigator(AccountSummaryFragment instance, AppStateContract navigator) {
        instance.appState = navigator;
    }
}
