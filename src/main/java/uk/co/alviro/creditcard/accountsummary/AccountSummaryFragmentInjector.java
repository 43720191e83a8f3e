/*
 * Contract through which a component injects dependencies into an AccountSummaryFragment.
 */
package uk.co.alviro.creditcard.accountsummary;

public interface AccountSummaryFragmentInjector {
    void injectFragment(AccountSummaryFragment fragment);
}
