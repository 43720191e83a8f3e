/*
 * Holds one static setter that writes the given RemoteConfig straight into a
 * TransactionDetailActivity's remoteConfig field, storing null as given.
 */
package uk.co.alviro.creditcard.feature_transactions;

import app.permissions.RemoteConfig;

public abstract class TransactionDetailActivityMembersInjector {
    public static void injectViewModelFactory(TransactionDetailActivity instance, RemoteConfig viewModelFactory) {
        instance.remoteConfig = viewModelFactory;
    }
}
