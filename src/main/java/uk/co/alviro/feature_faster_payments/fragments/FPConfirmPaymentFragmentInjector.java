/*
 * Stores the PermissionsProvider straight into the fragment's analytics3 field, which works only
 * while that field stays non-private.
 */
package uk.co.alviro.feature_faster_payments.fragments;

import app.permissions.PermissionsProvider;

public abstract class FPConfirmPaymentFragmentInjector {
    public static void injectState(FPConfirmPaymentFragment fPConfirmPaymentFragment, PermissionsProvider permissionsProvider) {
        fPConfirmPaymentFragment.analytics3 = permissionsProvider;
    }
}
