package uk.co.alviro.creditcard.accountsummary.balance_breakdown;

import dagger.internal.Preconditions;

import factories.ViewModelKeyProvider;

public abstract class BalanceBreakdownViewModelKey implements ViewModelKeyProvider {

    /**
     * The key is the view model name from BalanceBreakdownViewModelName.
     */
    public static String getViewModelKey() {
        return (String) Preconditions.e(BalanceBreakdownViewModelName.viewModelName());
    }
}
