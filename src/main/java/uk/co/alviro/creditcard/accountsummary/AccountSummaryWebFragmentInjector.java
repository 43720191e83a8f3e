/*
 * Contract through which a component injects dependencies into an AccountSummaryWebFragment.
 */
package uk.co.alviro.creditcard.accountsummary;

public interface AccountSummaryWebFragmentInjector {
    void injectWebFragment(AccountSummaryWebFragment fragment);
}
