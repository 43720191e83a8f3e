/*
 * Static setters that assign injected values directly into the fragment's fields, which must
 * therefore be visible from this package.
 */
package uk.co.alviro.creditcard.accountsummary.pay_breakdown;

import app.permissions.RemoteConfig;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class PayBreakdownInterstitialFragmentMembersInjector {
    public static void injectNavigator(PayBreakdownInterstitialFragment instance, AppNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The RemoteConfig passed as dispatcher is stored in remoteConfig.
     */
    public static void injectDispatcher(PayBreakdownInterstitialFragment instance, RemoteConfig dispatcher) {
        instance.remoteConfig = dispatcher;
    }
}
