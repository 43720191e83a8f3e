/*
 * Writes dependencies straight into CashbackFragment's fields, one static method per field, so
 * those fields must be visible within this package.
 */
package uk.co.alviro.creditcard.accountsummary.cashback;

import uk.co.alviro.creditcard.navigation.AppNavigator;

import app.permissions.RemoteConfig;

public abstract class CashbackFragmentFieldInjector {

    public static void injectNavigator(CashbackFragment cashbackFragment, AppNavigator navigator) {
        cashbackFragment.navigator = navigator;
    }


    public static void injectDependency(CashbackFragment cashbackFragment, RemoteConfig remoteConfig) {
        cashbackFragment.remoteConfig = remoteConfig;
    }
}
