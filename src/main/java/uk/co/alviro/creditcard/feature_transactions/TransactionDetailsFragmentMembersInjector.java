/*
 * Static setters that write a RemoteConfig, an AppStateContract and an AppNavigator into the
 * remoteConfig, appState and navigator fields of a TransactionDetailsFragment. Each is a plain
 * assignment, so the order of calls does not matter and a null argument is stored unchanged.
 */
package uk.co.alviro.creditcard.feature_transactions;

import app.permissions.RemoteConfig;
import appstate.AppStateContract;
import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class TransactionDetailsFragmentMembersInjector {
    public static void injectViewModelFactory(TransactionDetailsFragment instance,
        RemoteConfig viewModelFactory) {
        instance.remoteConfig = viewModelFactory;
    }

    /**
     * The AppStateContract is stored in appState.
     */
    public static void injectErrorHandler(TransactionDetailsFragment instance,
        AppStateContract appState2) {
        instance.appState = appState2;
    }

    public static void injectNavigator(TransactionDetailsFragment instance, AppNavigator navigator) {
        instance.navigator = navigator;
    }
}
