/*
 * Declares the one method that CashbackDialogHiltBase calls on the component to inject a
 * CashbackFragment.
 */
package uk.co.alviro.creditcard.accountsummary.cashback;

public interface CashbackFragmentInjector {
    void inject(CashbackFragment fragment);
}
