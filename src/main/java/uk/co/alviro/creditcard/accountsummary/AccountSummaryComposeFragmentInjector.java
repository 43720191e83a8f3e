/*
 * Contract through which a component injects dependencies into an AccountSummaryComposeFragment.
 */
package uk.co.alviro.creditcard.accountsummary;

public interface AccountSummaryComposeFragmentInjector {
    void injectComposeFragment(AccountSummaryComposeFragment fragment);
}
