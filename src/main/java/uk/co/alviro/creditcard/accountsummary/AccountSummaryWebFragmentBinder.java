/*
 * Static setter that stores a permissions provider in an AccountSummaryWebFragment's
 * androidPermissionsProvider field.
 */
package uk.co.alviro.creditcard.accountsummary;

import app.permissions.AndroidPermissionsProvider;

public abstract class AccountSummaryWebFragmentBinder {
    public static void setWebViewModelFactory(AccountSummaryWebFragment instance, AndroidPermissionsProvider viewModelFactory) {
        instance.androidPermissionsProvider = viewModelFactory;
    }
}
