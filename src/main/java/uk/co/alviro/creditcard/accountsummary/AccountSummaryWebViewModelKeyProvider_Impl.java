package uk.co.alviro.creditcard.accountsummary;

import dagger.internal.c_2;

import ph.ViewModelKeyProvider;

public abstract class AccountSummaryWebViewModelKeyProvider_Impl implements ViewModelKeyProvider {
    /**
     * A null result passes this cast, but any non-String result throws ClassCastException.
     */
    public static String getWebViewModelKey() {
        return (String) c_2.e(AccountSummaryWebViewModelKeyProvider.getWebViewModelClassName());
    }
}
