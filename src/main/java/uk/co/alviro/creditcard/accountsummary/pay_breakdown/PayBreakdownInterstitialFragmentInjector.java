/*
 * Component method that injects the pay breakdown interstitial fragment's dependencies.
 */
package uk.co.alviro.creditcard.accountsummary.pay_breakdown;

public interface PayBreakdownInterstitialFragmentInjector {
	void inject(PayBreakdownInterstitialFragment fragment);
}
