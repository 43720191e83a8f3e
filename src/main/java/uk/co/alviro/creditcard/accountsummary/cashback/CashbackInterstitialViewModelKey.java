package uk.co.alviro.creditcard.accountsummary.cashback;

import dagger.internal.Preconditions;

import factories.ViewModelKeyProvider;

public abstract class CashbackInterstitialViewModelKey implements ViewModelKeyProvider {

    /**
     * The key is the view model name from CashbackInterstitialViewModelName.
     */
    public static String getViewModelKey() {
        return (String) Preconditions.e(CashbackInterstitialViewModelName.viewModelName());
    }
}
