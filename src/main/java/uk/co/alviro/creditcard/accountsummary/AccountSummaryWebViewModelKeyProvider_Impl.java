/*
 * Returns the web view-model key from AccountSummaryWebViewModelKeyProvider after passing it
 * through Dagger's checkNotNullFromProvides, so a null value fails immediately.
 */
package uk.co.alviro.creditcard.accountsummary;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class AccountSummaryWebViewModelKeyProvider_Impl implements Factory {
    public static String getWebViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(AccountSummaryWebViewModelKeyProvider.getWebViewModelClassName());
    }
}
