package uk.co.alviro.creditcard.feature_transactions;

import app.permissions.RemoteConfig;
import state.AppState2;
import uk.co.alviro.creditcard.navigation.AppNavigator;

/**
 * Each setter writes its argument straight into a fragment field, with no null check, replacing
 * any earlier value.
 */
public abstract class TransactionDetailsFragmentMembersInjector {
    public static void injectViewModelFactory(TransactionDetailsFragment instance,
        RemoteConfig viewModelFactory) {
        instance.remoteConfig = viewModelFactory;
    }

    /**
     * The AppState2 is stored in appState.
     */
    public static void injectErrorHandler(TransactionDetailsFragment instance,
        AppState2 appState2) {
        instance.appState = appState2;
    }

    public static void injectNavigator(TransactionDetailsFragment instance, AppNavigator navigator) {
        instance.navigator = navigator;
    }
}
