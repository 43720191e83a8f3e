package uk.co.alviro.creditcard.accountsummary;

import dagger.internal.c_2;

import ph.ViewModelKeyProvider;

public abstract class AccountSummaryViewModelKeyProvider_Impl implements ViewModelKeyProvider {
    /**
     * A null result passes this cast, but any non-String result throws ClassCastException.
     */
    public static String getViewModelKey() {
        return (String) c_2.e(AccountSummaryViewModelKeyProvider.getViewModelClassName());
    }
}
