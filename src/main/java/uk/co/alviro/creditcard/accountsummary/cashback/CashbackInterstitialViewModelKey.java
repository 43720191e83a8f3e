/*
 * Produces the view-model key from CashbackInterstitialViewModelName, passed through Dagger's null
 * check, which throws NullPointerException on null.
 */
package uk.co.alviro.creditcard.accountsummary.cashback;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class CashbackInterstitialViewModelKey implements Factory {

    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(CashbackInterstitialViewModelName.viewModelName());
    }
}
