/*
 * Returns the view-model key by passing BalanceBreakdownViewModelName's constant through Dagger's
 * null check, which throws NullPointerException on null.
 */
package uk.co.alviro.creditcard.accountsummary.balance_breakdown;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class BalanceBreakdownViewModelKey implements Factory {

    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(BalanceBreakdownViewModelName.viewModelName());
    }
}
